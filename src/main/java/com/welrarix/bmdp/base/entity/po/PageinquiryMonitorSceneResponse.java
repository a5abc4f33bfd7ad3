/*
 * Adds a list of MonitorSceneInfo entries to CommonResponse; the list reference is stored and
 * returned as is and stays null until the setter runs.
 */
package com.welrarix.bmdp.base.entity.po;

import com.welrarix.bmdp.base.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 指标监控场景信息表返回类
 */
public class PageinquiryMonitorSceneResponse extends CommonResponse implements Serializable {
	
	private List<MonitorSceneInfo> monitorSceneInfoList;



	public List<MonitorSceneInfo> getMonitorSceneInfoList() {
		return monitorSceneInfoList;
	}

	public void setMonitorSceneInfoList(List<MonitorSceneInfo> monitorSceneInfoList) {
		this.monitorSceneInfoList = monitorSceneInfoList;
	}
	
	
}
