/*
 * On construction, builds a TLS SSLContext with default key and trust managers and wraps it in an
 * Apache SSLSocketFactory.
 */
package com.welrarix.bmdp.login4A.service;

import javax.net.ssl.SSLContext;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class test {
	public test(){
		try{
		SSLContext sc=SSLContext.getInstance("TLS");
		sc.init(null, null, null);
		 new SSLSocketFactory(sc);  
		}catch(Exception e){
			
		}
	}
}
