/*
 * Requests a change to a user's core indicators for a region: opUserId, regionId, an operation
 * code for delete or add, and the list of selected indicators.
 */
package com.welrarix.bmdp.indicator.pojo;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

import java.util.List;

/**修改核心指标 
 * @Tittle: modifySelectRequest 
 */
public class modifySelectRequest extends CommMsgRequest{
	/**
     * 操作人opUserId
     */
    private String opUserId;
    /**
     * 地市regionId
     */
    private String regionId;
    /**
     * 1:删除 2:添加
     */
    private String optType;
    /**
     * 核心指标List
     */
    private List<LSelectIndi> selectIndiList;
	/**
	 * The override reads the field declared here, so callers using the parent type still get this
	 * class's opUserId.
	 */
	@Override
	public String getOpUserId() {
		return opUserId;
	}
	@Override
	public void setOpUserId(String opUserId) {
		this.opUserId = opUserId;
	}
	public String getRegionId() {
		return regionId;
	}
	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}
	public String getOptType() {
		return optType;
	}
	public void setOptType(String optType) {
		this.optType = optType;
	}
	/**
	 * The list is kept by reference and is null when never set.
	 */
	public List<LSelectIndi> getSelectIndiList() {
		return selectIndiList;
	}
	public void setSelectIndiList(List<LSelectIndi> selectIndiList) {
		this.selectIndiList = selectIndiList;
	}
}
