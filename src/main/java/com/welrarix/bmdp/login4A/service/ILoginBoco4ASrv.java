package com.welrarix.bmdp.login4A.service;

import com.welrarix.bmdp.common.base.po.MsgHeader;
import com.welrarix.bmdp.login4A.service.po.GetSecurityCodeRequest;
import com.welrarix.bmdp.login4A.service.po.GetSecurityCodeResponse;
import com.welrarix.bmdp.login4A.service.po.Login4ARequest;
import com.welrarix.bmdp.login4A.service.po.Login4AResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * Login and securityLogin take and return the same types, so only the implementation tells them
 * apart. getSecurityCode fetches the 4A verification code.
 */
public interface ILoginBoco4ASrv extends IBusinessObject{
	/**
	 * 获取4A验证码
	 * @param header
	 * @param request
	 * @return
	 */
	public GetSecurityCodeResponse getSecurityCode(MsgHeader header,
			GetSecurityCodeRequest request); 
	
	/**
	 * 登录
	 * @param header
	 * @param request
	 * @return
	 */
	public Login4AResponse Login(MsgHeader header,Login4ARequest request);
	
	/**
	 * 4A登录
	 * @param header
	 * @param request
	 * @return
	 */
	public Login4AResponse securityLogin(MsgHeader header, Login4ARequest request);
}
