/*
 * Describes one perception indicator group: id, name, display mode, time grain, site-split flag,
 * description and a combined dimTimeNum string. The class declares no equals or hashCode, so when
 * used as a map key two instances with the same groupId are still different keys.
 */
package com.welrarix.bmdp.indicator.pojo;

import java.io.Serializable;

/**
 * @description 感知指标报表组Map的key值
 */
public class IndicatorGroup implements Serializable{


	/**
     * 指标组id
     */
    private String groupId;
    /**
     * 指标组名称
     */
    private String groupName;
    /**
     * 指标组显示方式 0:指标转化 1：map热点图
     */
    private int groupGraphType;
    /**
     * 时间粒度类型,1是日,2是周,3是月
     */
    private int dimTime;
    /**
     * 能否拆解到点(0:不能,1:能,2:特殊指标) 筛选后的指标拆解所以为空
     */
    private String isSite;
    /**
     * 感知指标分组描述
     */
    private String groupDesc;
    /**
     * 所有visiual_type+dim_time+isSite
     */
    private String  dimTimeNum;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupGraphType() {
        return groupGraphType;
    }

    public void setGroupGraphType(int groupGraphType) {
        this.groupGraphType = groupGraphType;
    }

    /**
     * dimTime is an int that defaults to 0 when never set, a value outside the day, week and month
     * codes 1 to 3.
     */
    public int getDimTime() {
        return dimTime;
    }

    public void setDimTime(int dimTime) {
        this.dimTime = dimTime;
    }

	public String getIsSite() {
		return isSite;
	}

	public void setIsSite(String isSite) {
		this.isSite = isSite;
	}

	public String getGroupDesc() {
		return groupDesc;
	}

	public void setGroupDesc(String groupDesc) {
		this.groupDesc = groupDesc;
	}

	/**
	 * dimTimeNum is stored exactly as given, and nothing here builds it from the visual type,
	 * dimTime and isSite fields.
	 */
	public String getDimTimeNum() {
		return dimTimeNum;
	}

	public void setDimTimeNum(String dimTimeNum) {
		this.dimTimeNum = dimTimeNum;
	}
}
