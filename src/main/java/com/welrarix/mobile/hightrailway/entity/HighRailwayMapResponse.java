/*
 * Response for the rail map: three summary totals, the per-line HighRailwayMap entries and the
 * Threshold rules that go with them, each null until its setter runs.
 */
package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

import java.util.List;

public class HighRailwayMapResponse extends CommMsgResponse {

	/**
	 * The totals are strings, so this class does no arithmetic or formatting on them.
	 */
	private String  networkCoverageNum;  //网络覆盖总里程;
	private String  provinceNum;        //跨越省份;
	private String  totalMileageNum;   //线路总里程;
	private List<HighRailwayMap> highRailwayMapList;  //高铁列表页;
	/**
	 * The setter keeps the given list itself, not a copy, so later changes to that list show
	 * through the getter.
	 */
	private List<Threshold>  threshold;   //阈值信息;
	
	public List<HighRailwayMap> getHighRailwayMapList() {
		return highRailwayMapList;
	}
	public void setHighRailwayMapList(List<HighRailwayMap> highRailwayMapList) {
		this.highRailwayMapList = highRailwayMapList;
	}
	public List<Threshold> getThreshold() {
		return threshold;
	}
	public void setThreshold(List<Threshold> threshold) {
		this.threshold = threshold;
	}
	public String getProvinceNum() {
		return provinceNum;
	}
	public void setProvinceNum(String provinceNum) {
		this.provinceNum = provinceNum;
	}
	public String getTotalMileageNum() {
		return totalMileageNum;
	}
	public void setTotalMileageNum(String totalMileageNum) {
		this.totalMileageNum = totalMileageNum;
	}
	public String getNetworkCoverageNum() {
		return networkCoverageNum;
	}
	public void setNetworkCoverageNum(String networkCoverageNum) {
		this.networkCoverageNum = networkCoverageNum;
	}
}
