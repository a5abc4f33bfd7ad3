/*
 * Serializable pair of strings, sclass and stitle, each with a plain getter and setter and each
 * null until set.
 */
package com.welrarix.bmdp.local.service.po.performance;

import java.io.Serializable;

public class PerformanceIndexConfig implements Serializable{
	private String sclass;
	private String stitle;
	public String getSclass() {
		return sclass;
	}
	public void setSclass(String sclass) {
		this.sclass = sclass;
	}
	public String getStitle() {
		return stitle;
	}
	public void setStitle(String stitle) {
		this.stitle = stitle;
	}
}
