package com.welrarix.transnms.server.bo.base;

import com.welrarix.transnms.client.model.base.RemoteBOProxy;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 取业务对象的入口（Http-Json 方式）。
 * <p>
 * initClient() 从类路径上的 /server.properties 读服务器地址（键 BMDP_SERVER1..n），填入
 * BOHome.serverUrlMap，再按 /remotebo.properties（接口简单名 = 服务器键）建立远程代理。
 * 系统属性 {@value #SERVER_PROPERTY} 有值时，它代替文件中所有的服务器地址。
 * 每次请求前都会调用，地址不变时直接返回。
 */
public class ServiceUtils {

	/** 有值时代替 server.properties 中所有服务器地址的系统属性，如 http://127.0.0.1:8080/bmdp/service */
	public static final String SERVER_PROPERTY = "bmdp.server";

	private static Properties serverProperties;
	private static Map<String, String> initedServerUrls;
	private static final Map<String, String> boClassNames = new ConcurrentHashMap<String, String>();

	public static synchronized void initClient() throws Exception {
		Map<String, String> urls = readServerUrls();
		if (urls.equals(initedServerUrls)) {
			return;
		}
		if (initedServerUrls == null) {
			BOHome.initLocalBO();
		}
		BOHome.serverUrlMap.clear();
		BOHome.serverUrlMap.putAll(urls);
		BOHome.initRemoteBO();
		initedServerUrls = urls;
	}

	private static Map<String, String> readServerUrls() throws Exception {
		if (serverProperties == null) {
			Properties props = new Properties();
			URL resource = ServiceUtils.class.getResource("/server.properties");
			if (resource != null) {
				InputStream in = resource.openStream();
				try {
					props.load(in);
				} finally {
					in.close();
				}
			}
			serverProperties = props;
		}
		String override = System.getProperty(SERVER_PROPERTY);
		Map<String, String> urls = new HashMap<String, String>();
		for (String key : serverProperties.stringPropertyNames()) {
			urls.put(key, override != null && override.length() > 0
					? override : serverProperties.getProperty(key).trim());
		}
		return urls;
	}

	/** 取业务对象：本地（bo.xml）优先，否则为远程代理，超时取 RemoteBOProxy.DEFAULT_TIMEOUT。 */
	@SuppressWarnings("unchecked")
	public static <T extends IBusinessObject> T getBO(Class<? super T> ibo) throws SeviceException {
		if (ibo != null) {
			boClassNames.put(ibo.getSimpleName(), ibo.getName());
		}
		return (T) BOHome.getBO((Class) ibo);
	}

	/** 取业务对象，远程调用的连接与读取超时为 timeout 毫秒（只作用于这次取得的代理）。 */
	@SuppressWarnings("unchecked")
	public static <T extends IBusinessObject> T getBO(Class<? super T> ibo, int timeout) throws SeviceException {
		if (ibo == null) {
			throw new SeviceException("传入的参数为空 ");
		}
		String iboName = ibo.getSimpleName();
		boClassNames.put(iboName, ibo.getName());
		IBusinessObject local = BOHome.getLocalBO(iboName);
		if (local != null) {
			return (T) local;
		}
		RemoteBOProxy shared = BOHome.getRemoteBOProxy(iboName);
		if (shared == null) {
			throw new SeviceException("通过" + ibo.getName() + "没有找到对应的bo");
		}
		return (T) Proxy.newProxyInstance(ibo.getClassLoader(), new Class[] { ibo },
				new RemoteBOProxy(iboName, shared.getUrl(), timeout));
	}

	/**
	 * 同 getBO(ibo, timeout)；json 为 true 时要求 Http-Json 方式，也就是本客户端唯一的发送方式。
	 */
	public static <T extends IBusinessObject> T getBO(Class<? super T> ibo, int timeout, boolean json)
			throws SeviceException {
		return ServiceUtils.<T>getBO(ibo, timeout);
	}

	/** 接口简单名对应的完整类名：取过的接口，或 bo.xml 中本地业务对象实现的接口；不知道时返回 null。 */
	public static String getBoClassName(String boName) {
		String className = boClassNames.get(boName);
		if (className == null && BOHome.localBOMap != null) {
			IBusinessObject bo = BOHome.localBOMap.get(boName);
			if (bo != null) {
				for (Class<?> c = bo.getClass(); c != null && className == null; c = c.getSuperclass()) {
					for (Class<?> i : c.getInterfaces()) {
						if (i.getSimpleName().equals(boName)) {
							className = i.getName();
							boClassNames.put(boName, className);
							break;
						}
					}
				}
			}
		}
		return className;
	}
}
