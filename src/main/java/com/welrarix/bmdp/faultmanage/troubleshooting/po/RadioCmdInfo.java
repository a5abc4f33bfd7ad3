/*
 * Pairs two strings, a source message and its translated message, as one entry of
 * InquiryRadioCmdInfoSrvResponse; neither field is checked, so either may be null.
 */
package com.welrarix.bmdp.faultmanage.troubleshooting.po;

import com.welrarix.bmdp.faultmanage.base.po.BaseBo;

import java.io.Serializable;

public class RadioCmdInfo extends BaseBo implements Serializable{
	private String sourceMsg; 
	private String translateMsg;
	
	public String getSourceMsg() {
		return sourceMsg;
	}
	public void setSourceMsg(String sourceMsg) {
		this.sourceMsg = sourceMsg;
	}
	public String getTranslateMsg() {
		return translateMsg;
	}
	public void setTranslateMsg(String translateMsg) {
		this.translateMsg = translateMsg;
	}
	
	
}
