/*
 * Loads server.properties from the classpath once, in a static initializer, and derives two server
 * base addresses from it. Each getter prefers the system property named by
 * ServiceUtils.SERVER_PROPERTY over the file entry, then drops the last seven characters, the
 * length of "service", e.g. "x/service" becomes "x/".
 */
package com.welrarix.apphall.guangxi.mix.util;

import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.io.InputStream;
import java.util.Properties;

/**
 * 解析配置文件server.properties的工具类
 *
 */
public class ConfigFile {
	private static Properties prop = null;
	
	static{
		// Any load failure is only printed, leaving prop empty.
		try {
			prop = new Properties();
			InputStream is = ConfigFile.class.getClassLoader().getResourceAsStream("server.properties");
			try {
				prop.load(is);
			} finally {
				if (is != null) {
					is.close();
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String getBmdpJKServerUrl(){
		String bmdpServerUrl=  System.getProperty(ServiceUtils.SERVER_PROPERTY, prop.getProperty(Constant.BMDP_SERVER_JK));
		return bmdpServerUrl.substring(0,bmdpServerUrl.length()-"service".length());
	}
	
	public static String getBmdpAppsServerUrl(){
		String jkServerUrl = System.getProperty(ServiceUtils.SERVER_PROPERTY, prop.getProperty(Constant.BMDP_SERVER_APPS));
		return jkServerUrl.substring(0, jkServerUrl.length()-"service".length());
	}
	
	public static void main(String[] args) {
	}

}
