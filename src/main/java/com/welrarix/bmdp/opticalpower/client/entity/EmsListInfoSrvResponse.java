/*
 * Response holding the EMS list as EmsListInfo entries.
 */
package com.welrarix.bmdp.opticalpower.client.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

import java.util.List;

public class EmsListInfoSrvResponse extends CommMsgResponse{
	
	/**
	 * The field shares its element type's name, and its setter assigns it without this. because
	 * the parameter starts lowercase.
	 */
	private List<EmsListInfo> EmsListInfo;

	public List<EmsListInfo> getEmsListInfo() {
		return EmsListInfo;
	}

	public void setEmsListInfo(List<EmsListInfo> emsListInfo) {
		EmsListInfo = emsListInfo;
	}
}
