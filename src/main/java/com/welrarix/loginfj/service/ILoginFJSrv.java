package com.welrarix.loginfj.service;

import com.welrarix.bmdp.loginfj.entity.UserLoginSrvResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * Login service of the legacy FJ start screen.
 */
public interface ILoginFJSrv extends IBusinessObject {

	/**
	 * 用户登录
	 * @param loginType 登录方式
	 * @param imsi 手机IMSI
	 * @param userName 用户名
	 * @param userPassword 密码
	 */
	public UserLoginSrvResponse getUserLoginSrv(int loginType, String imsi, String userName, String userPassword);
}
