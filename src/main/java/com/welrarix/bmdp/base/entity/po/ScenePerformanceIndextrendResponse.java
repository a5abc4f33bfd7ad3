/*
 * Adds two independent lists to CommonResponse, TOP5Info rows and IndexPerformanceInfo rows;
 * neither is built from the other and each stays null until its own setter runs.
 */
package com.welrarix.bmdp.base.entity.po;

import com.welrarix.bmdp.base.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 场景下性能指标详情-指标趋势接口
 */
public class ScenePerformanceIndextrendResponse extends CommonResponse implements Serializable {
	
	/**
	 * Capitalised field, so its setter assigns it without this, using the parameter name
	 * tOP5InfoList to differ only in case.
	 */
	private List<TOP5Info> TOP5InfoList;

	private List<IndexPerformanceInfo> indexPerformanceInfoList;


	public List<TOP5Info> getTOP5InfoList() {
		return TOP5InfoList;
	}

	public void setTOP5InfoList(List<TOP5Info> tOP5InfoList) {
		TOP5InfoList = tOP5InfoList;
	}

	public List<IndexPerformanceInfo> getIndexPerformanceInfoList() {
		return indexPerformanceInfoList;
	}

	public void setIndexPerformanceInfoList(List<IndexPerformanceInfo> indexPerformanceInfoList) {
		this.indexPerformanceInfoList = indexPerformanceInfoList;
	}
	
	
}
