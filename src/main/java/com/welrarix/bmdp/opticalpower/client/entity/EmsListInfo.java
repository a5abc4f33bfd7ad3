/*
 * A single EMS entry in the EMS list result, holding only its label, and it is Serializable like
 * the other list entries here.
 */
package com.welrarix.bmdp.opticalpower.client.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

public class EmsListInfo extends BaseBo implements IEmptyObject,Serializable{
	
	private String emsLabel;

	public String getEmsLabel() {
		return emsLabel;
	}

	public void setEmsLabel(String emsLabel) {
		this.emsLabel = emsLabel;
	}

}
