/*
 * Login result that adds a LoginUserInfo to the CommonResponse fields; userinfo stays null until
 * setUserinfo is called.
 */
package com.welrarix.bmdp.login4A.service.po;

import com.welrarix.bmdp.common.base.po.CommonResponse;

import java.io.Serializable;

public class Login4AResponse extends CommonResponse implements Serializable{
	private LoginUserInfo userinfo;

	public LoginUserInfo getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(LoginUserInfo userinfo) {
		this.userinfo = userinfo;
	}

	
}
