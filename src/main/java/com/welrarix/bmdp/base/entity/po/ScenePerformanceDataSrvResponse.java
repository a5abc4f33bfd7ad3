/*
 * Adds an IndexPerformanceInfo list to CommonResponse, the same shape as
 * SitePerformanceDataSrvResponse; the getter returns the stored reference itself, null until set.
 */
package com.welrarix.bmdp.base.entity.po;

import com.welrarix.bmdp.base.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 场景下性能指标详情基础数据查询接口
 */
public class ScenePerformanceDataSrvResponse extends CommonResponse implements Serializable {
	
	private List<IndexPerformanceInfo> indexPerformanceInfoList;

	public List<IndexPerformanceInfo> getIndexPerformanceInfoList() {
		return indexPerformanceInfoList;
	}

	public void setIndexPerformanceInfoList(List<IndexPerformanceInfo> indexPerformanceInfoList) {
		this.indexPerformanceInfoList = indexPerformanceInfoList;
	}

	
}
