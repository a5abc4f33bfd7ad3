/*
 * Business-object contract for a login adapter that groups security-code, SMS-code and
 * password-recovery calls with ticket and login calls. Each method takes one request entity and
 * returns a GetSecurityCodeResponse, a GetUserAuthResponse or the generic CommMsgResponse. Callers
 * of the CommMsgResponse methods therefore read the result through that common type.
 */
package com.welrarix.bmdp.adapter4a.service;

import com.welrarix.bmdp.adapter4a.entity.AnalysTicketRequest;
import com.welrarix.bmdp.adapter4a.entity.FindPasswdBySmsCodeRequest;
import com.welrarix.bmdp.adapter4a.entity.GetAuthTypeRequest;
import com.welrarix.bmdp.adapter4a.entity.GetSecurityCodeRequest;
import com.welrarix.bmdp.adapter4a.entity.GetSecurityCodeResponse;
import com.welrarix.bmdp.adapter4a.entity.Login4ARequest;
import com.welrarix.bmdp.adapter4a.entity.SendSmsCodeRequest;
import com.welrarix.bmdp.adapter4a.entity.SetSecurityCodeRequest;
import com.welrarix.bmdp.adapter4a.entity.VendorInfoRequest;
import com.welrarix.bmdp.adapter4a.entity.comm.TicketRequest;
import com.welrarix.bmdp.adapter4a.entity.nothing.GetUserAuthRequest;
import com.welrarix.bmdp.adapter4a.entity.nothing.GetUserAuthResponse;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

public interface ILogin4AAdapterService extends IBusinessObject {
	public GetSecurityCodeResponse getSecurityCode(GetSecurityCodeRequest getSecurityCodeRequest);
	public GetSecurityCodeResponse findPasswdBySmsCode(FindPasswdBySmsCodeRequest request);
	public GetSecurityCodeResponse setSecurityCode(SetSecurityCodeRequest request);
	/**
	 * Takes the same request type as getSecurityCode but returns the generic response instead.
	 */
	public CommMsgResponse masterAccSmsPwdAuth(GetSecurityCodeRequest request);
	public GetSecurityCodeResponse sendSmsCode(SendSmsCodeRequest request);
	public CommMsgResponse getSsoTicket(TicketRequest request);
	public GetUserAuthResponse getUserAuth(GetUserAuthRequest request);
	public CommMsgResponse qryUserByTicket(VendorInfoRequest request);
	public CommMsgResponse securityLogin(Login4ARequest request);
	public CommMsgResponse getAuthType(GetAuthTypeRequest request);
	/**
	 * Its argument's only own field is the ticket string strTic.
	 */
	public CommMsgResponse analysTicket(AnalysTicketRequest request);
	
}
