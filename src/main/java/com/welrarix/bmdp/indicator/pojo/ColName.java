/*
 * Holds one column header of the third-level perception indicator table: an indicator's identity,
 * display type, unit, precision, time grains and description, carried in lists by the indicator
 * response objects.
 */
package com.welrarix.bmdp.indicator.pojo;

import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

/**
 * @description 感知指标3级界面ColName
 */
public class ColName extends BaseBo implements Serializable{

	/**
     * 指标id
     */
    private String indId;
    /**
     * 指标名称
     */
    private String indName;
    /**
     * 指标类型显示方式 0:指标转化 1：数值型
     */
    private int indicatorGraphType;
    /**
     * 单位
     */
    private String indUnit;
    /**
     * 指标显示精度
     */
    private String indicatorPrecision;
    /**
     * 日粒度
     */
    private String dimTime;
    /**
     * 时间粒度
     */
    private String lowDimTime;
    /**
     * 指标描述
     */
    private String indDesc;


	public String getIndId() {
        return indId;
    }

    public void setIndId(String indId) {
        this.indId = indId;
    }

    public String getIndName() {
        return indName;
    }

    public void setIndName(String indName) {
        this.indName = indName;
    }

    /**
     * indicatorGraphType is a primitive int, so a ColName whose setter was never called reports 0,
     * the conversion display mode, rather than an absent value.
     */
    public int getIndicatorGraphType() {
        return indicatorGraphType;
    }

    public void setIndicatorGraphType(int indicatorGraphType) {
        this.indicatorGraphType = indicatorGraphType;
    }

    public String getIndUnit() {
        return indUnit;
    }

    public void setIndUnit(String indUnit) {
        this.indUnit = indUnit;
    }

    /**
     * Precision is kept as text, and no rounding happens in this class; formatting a value to this
     * precision is left to whoever renders it.
     */
    public String getIndicatorPrecision() {
        return indicatorPrecision;
    }

    public void setIndicatorPrecision(String indicatorPrecision) {
        this.indicatorPrecision = indicatorPrecision;
    }

    /**
     * dimTime and lowDimTime are independent strings with no check between them, and setting one
     * never changes the other.
     */
    public String getDimTime() {
        return dimTime;
    }

    public void setDimTime(String dimTime) {
        this.dimTime = dimTime;
    }

    public String getLowDimTime() {
        return lowDimTime;
    }

    public void setLowDimTime(String lowDimTime) {
        this.lowDimTime = lowDimTime;
    }

    public String getIndDesc() {
        return indDesc;
    }

    public void setIndDesc(String indDesc) {
        this.indDesc = indDesc;
    }
}
