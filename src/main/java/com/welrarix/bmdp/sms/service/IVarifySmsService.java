/*
 * Declares a business-object contract for SMS-based login and checking. The two login variants
 * share one request type, the SMS check takes its own, and all three return the shared message
 * response.
 */
package com.welrarix.bmdp.sms.service;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.sms.pojo.HongDingZhouRequest;
import com.welrarix.bmdp.sms.pojo.SmsCheckInfoRequest;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

public interface IVarifySmsService extends IBusinessObject {

	
	/**
	 * 授权保密文档验证码下发及登录
	 * @param param
	 */
	public CommMsgResponse login(HongDingZhouRequest param);
	
	/**
	 * 验证码短信登录
	 * @param param
	 */
	public CommMsgResponse loginByCode(HongDingZhouRequest param);
	
	/**
	 * 短信校验
	 */
	public CommMsgResponse smsCheck(SmsCheckInfoRequest param);
	
}
