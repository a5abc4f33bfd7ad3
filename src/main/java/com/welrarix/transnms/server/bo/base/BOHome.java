/*
 * Holds two registries of business objects keyed by name and serves them through getBO, which
 * tries the local registry first. Local entries are the beans defined in bo.xml. Remote entries
 * come from remotebo.properties, which maps each BO name to a server name that serverUrlMap turns
 * into a URL, so serverUrlMap must be filled before initBO runs.
 */
package com.welrarix.transnms.server.bo.base;

import com.welrarix.transnms.client.model.base.RemoteBOProxy;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.core.io.UrlResource;

public class BOHome {

    // bo.xml中放置所有的javabean
    static Map<String, IBusinessObject> localBOMap = null;

    // remotebo.properties 其中放置的是所有外部的javabean配置，为了得到javabean在其他服务器的位置
    static Map<String, RemoteBOProxy> remoteBOMap = null;

    public static void initBO() throws Exception {
    	initLocalBO();
		initRemoteBO();
    }
    public static void initLocalBO() {
    	// The map is replaced on each call, so re-initialising drops earlier entries; if bo.xml is
    	// absent the map stays empty.
    	localBOMap = new HashMap<String, IBusinessObject>();
    	URL iboResource = BOHome.class.getResource("/bo.xml");
    	if (iboResource != null) {
    		DefaultListableBeanFactory factory = new DefaultListableBeanFactory();
    		XmlBeanDefinitionReader reader = new XmlBeanDefinitionReader(factory);
    		reader.loadBeanDefinitions(new UrlResource(iboResource));
    		String[] iboNames = factory.getBeanDefinitionNames();
    		for (String iboName : iboNames) {
    			// getBean creates each bean at this point, and a bean that does not implement
    			// IBusinessObject fails the cast with ClassCastException.
    			Object boObj = factory.getBean(iboName);
    			localBOMap.put(iboName, (IBusinessObject) boObj);
    		}
    	}
    }
    
    public static void initRemoteBO() throws Exception {
    	 Properties ibos = new Properties();
    	 URL reBoResource = BOHome.class.getResource("/remotebo.properties");
    	 if (reBoResource != null) {
    		 InputStream in = reBoResource.openStream();
    		 try {
    			 ibos.load(in);
    		 } finally {
    			 in.close();
    		 }
    	 }
    	 // The map is built even when the properties file is missing, leaving it empty so that
    	 // lookups return null rather than failing.
    	 remoteBOMap = new HashMap<String, RemoteBOProxy>();
    	 
    	 for (Object ibo : ibos.keySet()) {
    		 Object serverName = ibos.get(ibo);
    		 // Example: an entry FooBO=srvA needs serverUrlMap to hold srvA; otherwise the first
    		 // unresolved entry aborts initialisation with an exception.
    		 String url = serverUrlMap.get(serverName);
    		 if (url == null) {
    			 throw new Exception(ibo.toString() + " 对应的服务器地址没有配置");
    		 }
    		 RemoteBOProxy boProxy = new RemoteBOProxy(ibo.toString(), url);
    		 remoteBOMap.put(ibo.toString(), boProxy);
    	 }
    }
    
    public static Map<String, String> serverUrlMap = new HashMap<String, String>();
    
    protected static <T extends IBusinessObject> T getLocalBO(String iboName) {
    	return localBOMap != null ? (T) localBOMap.get(iboName) : null;
    }
    
    @SuppressWarnings("unchecked")
	private static <T extends IBusinessObject> T getRemoteBO(Class<? extends T> ibo, String iboName) {
    	RemoteBOProxy proxy = getRemoteBOProxy(iboName);
    	// A fresh proxy is created on every call, with the RemoteBOProxy as its invocation
    	// handler.
    	return (T) (proxy != null ? (IBusinessObject) Proxy.newProxyInstance(
					BOHome.class.getClassLoader(), new Class[] { ibo }, proxy) : null);
    }
    
    protected static RemoteBOProxy getRemoteBOProxy(String iboName) {
    	return remoteBOMap != null ? remoteBOMap.get(iboName) : null;
    }
    
    @SuppressWarnings("unchecked")
	public static <T extends IBusinessObject> T getBO(
			Class<? extends T> ibo)
			throws SeviceException {
		if (ibo == null)
			throw new SeviceException("传入的参数为空 ");

		// The interface's simple name is the key, so bean ids in bo.xml and keys in
		// remotebo.properties must match it exactly.
		String iboName = ibo.getSimpleName();
		T boObj = null;
		boObj = getLocalBO(iboName);

		if (boObj == null) {
			boObj = getRemoteBO(ibo, iboName);
			if (boObj == null) {
				throw new SeviceException("通过" + ibo.getName()
						+ "没有找到对应的bo");
			}
		}
		return boObj;
	}
    
}
