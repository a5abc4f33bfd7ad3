/*
 * Network overview response with three lists: network size entries as NetworkSize, and the quality
 * and traffic-scale lists both as NetworkInfo.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

import java.util.List;

public class GetNetworkInfoResponse extends CommMsgResponse {
	/**
	 * 网络规模
	 */
	private List<NetworkSize> networkSizeList;
	/**
	 *网络质量
	 */
	private List<NetworkInfo> networkQualityList;
	/**
	 * 流量规模
	 */
	private List<NetworkInfo> businessScaleList;

	/**
	 * All three lists start null, and each setter stores the given reference, so readers must
	 * null-check every list that the producer may have left unset.
	 */
	public List<NetworkSize> getNetworkSizeList() {
		return networkSizeList;
	}

	public void setNetworkSizeList(List<NetworkSize> networkSizeList) {
		this.networkSizeList = networkSizeList;
	}

	public List<NetworkInfo> getNetworkQualityList() {
		return networkQualityList;
	}

	public void setNetworkQualityList(List<NetworkInfo> networkQualityList) {
		this.networkQualityList = networkQualityList;
	}

	public List<NetworkInfo> getBusinessScaleList() {
		return businessScaleList;
	}

	public void setBusinessScaleList(List<NetworkInfo> businessScaleList) {
		this.businessScaleList = businessScaleList;
	}

}
