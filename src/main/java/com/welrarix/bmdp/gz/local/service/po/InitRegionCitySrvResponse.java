/*
 * Response holding the city list for the city-initialisation call, layered on the fields that
 * CommonResponse supplies.
 */
package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;
import java.util.List;

/**
 * 初始化地市信息接口输出
 */
public class InitRegionCitySrvResponse extends CommonResponse implements Serializable{

	/**
	 * Null until setOutputCollectionList is called, so readers must guard against null before
	 * iterating.
	 */
	private List<RegionCityInfo> outputCollectionList; //地市信息集合
	
	/**
	 * 获取 地市信息集合 对象
	 * @return
	 */
	public List<RegionCityInfo> getOutputCollectionList() {
		return outputCollectionList;
	}

	/**
	 * 设置地市信息集合
	 * @param outputCollectionList
	 */
	public void setOutputCollectionList(List<RegionCityInfo> outputCollectionList) {
		this.outputCollectionList = outputCollectionList;
	}
	
	
}
