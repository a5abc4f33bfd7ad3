/*
 * Makes the factory on the first getBean call and keeps it for all later calls; the synchronized
 * getFactory stops concurrent first calls from loading the file twice.
 */
package com.welrarix.common.util.spring;

import java.net.URL;

import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.core.io.UrlResource;

/**
 * 按名字取 Spring bean。bean 定义来自类路径上的 /bo.xml（与 BOHome.initLocalBO 同一文件），
 * 第一次取时读入；没有该文件或没有该名字时返回 null。
 */
public class SpringContextUtil {

	private static DefaultListableBeanFactory factory;

	private static synchronized DefaultListableBeanFactory getFactory() {
		if (factory == null) {
			factory = new DefaultListableBeanFactory();
			URL resource = SpringContextUtil.class.getResource("/bo.xml");
			// With no file, the empty factory is still kept, so the lookup is not retried.
			if (resource != null) {
				new XmlBeanDefinitionReader(factory).loadBeanDefinitions(new UrlResource(resource));
			}
		}
		return factory;
	}

	public static Object getBean(String name) {
		DefaultListableBeanFactory f = getFactory();
		// containsBean is checked first because getBean throws for an unknown name.
		return f.containsBean(name) ? f.getBean(name) : null;
	}
}
