/*
 * Request type that declares no fields of its own beyond BaseBo.
 */
package com.welrarix.bmdp.faultmanage.troubleshooting.po;

import com.welrarix.bmdp.faultmanage.base.po.BaseBo;

import java.io.Serializable;

public class InitRegionCitySrvRequest extends BaseBo implements Serializable{
	
}
