/*
 * Carries one cell of the third-level indicator table for a single network element: its id, name,
 * current value, indicator id, time and display precision.
 */
package com.welrarix.bmdp.indicator.pojo;

import java.io.Serializable;

/**
 * @description 感知指标3级界面ColValue
 */
public class ColValue implements Serializable{
	/**
     * 网元id
     */
    private String neId;
	/**
     * 网元名称
     */
    private String neName;
	/**
     * 当前值
     */
    private String neValue;
    /**
     * 指标Id
     */
    private String indId;
    /**
     * 时间
     */
    private String evenTime;
    /**
     * 指标类型显示精度
     */
    private String indicatorPrecision;

    public String getNeId() {
        return neId;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    public String getNeName() {
        return neName;
    }

    public void setNeName(String neName) {
        this.neName = neName;
    }

    /**
     * The value is a String, so a caller that sorts or compares values must parse it first; as
     * text, "10" orders before "9".
     */
    public String getNeValue() {
        return neValue;
    }

    public void setNeValue(String neValue) {
        this.neValue = neValue;
    }

    /**
     * The property is spelled evenTime, so JSON or bean mapping by name uses that spelling, which
     * differs from eventTime in RegionColValue.
     */
    public String getEvenTime() {
        return evenTime;
    }

    public void setEvenTime(String evenTime) {
        this.evenTime = evenTime;
    }

    public String getIndId() {
        return indId;
    }

    public void setIndId(String indId) {
        this.indId = indId;
    }

    public String getIndicatorPrecision() {
        return indicatorPrecision;
    }

    public void setIndicatorPrecision(String indicatorPrecision) {
        this.indicatorPrecision = indicatorPrecision;
    }
}
