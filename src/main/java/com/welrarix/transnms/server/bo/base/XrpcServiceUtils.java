/*
 * Resolves a business-object interface to its local implementation. getBO builds BOHome's local
 * map on first use and looks the object up by the interface's simple name. A null argument or a
 * missing entry becomes a SeviceException.
 */
package com.welrarix.transnms.server.bo.base;

import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * 服务端分发 Xrpc 方式（boProxyName 为 "RemoteBOProxy"）的调用：只交给本地业务对象（bo.xml）执行。
 */
public class XrpcServiceUtils {

	public static String getBoClassName(String boName) {
		return ServiceUtils.getBoClassName(boName);
	}

	public static IBusinessObject getBO(Class<?> ibo) throws SeviceException {
		if (ibo == null) {
			throw new SeviceException("传入的参数为空 ");
		}
		if (BOHome.localBOMap == null) {
			BOHome.initLocalBO();
		}
		// Only the simple name reaches the lookup, so the package part of the interface name plays
		// no role.
		IBusinessObject bo = BOHome.getLocalBO(ibo.getSimpleName());
		if (bo == null) {
			throw new SeviceException("通过" + ibo.getName() + "没有找到对应的bo");
		}
		return bo;
	}
}
