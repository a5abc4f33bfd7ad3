/*
 * Declares a business-object contract for a portal backend: a login returning its own response
 * type, plus password change, remaining-count lookup, maintenance contact, app add and delete, and
 * child-menu lookup, each returning the shared message response.
 */
package com.welrarix.bmdp.shanxijiakuan.service;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.AddAppUserRequest;
import com.welrarix.bmdp.shanxijiakuan.pojo.GetMenuRequest;
import com.welrarix.bmdp.shanxijiakuan.pojo.GetRemainNumRequest;
import com.welrarix.bmdp.shanxijiakuan.pojo.IJiaKuanResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.LoginRequest;
import com.welrarix.bmdp.shanxijiakuan.pojo.UpdatePwdRequest;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

public interface IShanXiMenHuService extends IBusinessObject {

	public IJiaKuanResponse jiaKuanLogin(LoginRequest param);
	
	public CommMsgResponse updatePwd(UpdatePwdRequest param);
	
	public CommMsgResponse getRemainNum(GetRemainNumRequest param);
	
	public CommMsgResponse getMaintainContact();
	
	public CommMsgResponse addAppSoftware(AddAppUserRequest param);
	
	/**
	 * Takes the same request type as addAppSoftware, so one request shape serves both adding and
	 * deleting.
	 */
	public CommMsgResponse deleteAppSoftware(AddAppUserRequest param);
	
	public CommMsgResponse getChildMenuById(GetMenuRequest param);
	
}
