/*
 * Holds one indicator threshold: indicator id and name, scope type, network type, upper and lower
 * limits, topology colour, display meter range, unit, level and descriptive text. The limits and
 * meter bounds are strings, so any range check parses them first. thresholdLevel is the only
 * numeric field and defaults to 0.
 */
package com.welrarix.bmdp.indicator.pojo;

import com.welrarix.bmdp.core.IEmptyObject;

import java.io.Serializable;

/**
 * @Tittle: Threshold
 */
public class Threshold implements Serializable,IEmptyObject{
	/**
     * 指标id
     */
    private String kpiId;
    /**
     * 指标名称
     */
    private String kpiName;
    /**
     * 门限类型 1:全省一致 2:地市
     */
    private String thresholdType;
    /**
     * 门限网络类型（1-电信;2-移动），移动门限使用
     */
    private String thresholdNe;
    /**
     * 上限
     */
    private String upThreshold;
    /**
     * 下限
     */
    private String downThreshold;
    /**
     * 拓扑颜色
     */
    private String color;
    /**
     * mobileName is plain text stored and returned unchanged, with no link to thresholdNe.
     */
    private String mobileName;
    /**
     * 门限程序计算用
     */
    private int thresholdLevel;
    /**
     * 前端展示用(仪表盘最小值)
     */
    private String meterMin;
    /**
     * 前端展示用(仪表盘最大值)
     */
    private String meterMax;
    /**
     * 单位
     */
    private String unit;
    /**
     * 指标解读
     */
    private String thresholdDesc;
    /**
     * 门限使用备注
     */
    private String threshold_use_remark;
    /**
     * The threshold_use_remark accessors keep the underscore form, so name-based mapping sees
     * threshold_use_remark rather than a camel-case name.
     */
    public String getThreshold_use_remark() {
		return threshold_use_remark;
	}
	public void setThreshold_use_remark(String threshold_use_remark) {
		this.threshold_use_remark = threshold_use_remark;
	}
	public String getThresholdDesc() {
		return thresholdDesc;
	}
	public void setThresholdDesc(String thresholdDesc) {
		this.thresholdDesc = thresholdDesc;
	}
	public String getKpiId() {
        return kpiId;
    }

    public void setKpiId(String kpiId) {
        this.kpiId = kpiId;
    }

    public String getKpiName() {
        return kpiName;
    }

    public void setKpiName(String kpiName) {
        this.kpiName = kpiName;
    }

    public String getThresholdType() {
        return thresholdType;
    }

    public void setThresholdType(String thresholdType) {
        this.thresholdType = thresholdType;
    }

    public String getThresholdNe() {
        return thresholdNe;
    }

    public void setThresholdNe(String thresholdNe) {
        this.thresholdNe = thresholdNe;
    }

    /**
     * upThreshold and downThreshold are independent strings, and nothing checks that the lower
     * limit is below the upper; compared as text, "90" sorts after "100", so callers parse both
     * before comparing.
     */
    public String getUpThreshold() {
        return upThreshold;
    }

    public void setUpThreshold(String upThreshold) {
        this.upThreshold = upThreshold;
    }

    public String getDownThreshold() {
        return downThreshold;
    }

    public void setDownThreshold(String downThreshold) {
        this.downThreshold = downThreshold;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getMobileName() {
        return mobileName;
    }

    public void setMobileName(String mobileName) {
        this.mobileName = mobileName;
    }

    /**
     * thresholdLevel is a primitive int, so a threshold whose level was never set reads 0.
     */
    public int getThresholdLevel() {
        return thresholdLevel;
    }

    public void setThresholdLevel(int thresholdLevel) {
        this.thresholdLevel = thresholdLevel;
    }

	/**
	 * meterMin and meterMax bound the front-end gauge and are separate from the threshold limits,
	 * and a value outside the meter range is not clipped here.
	 */
	public String getMeterMin() {
		return meterMin;
	}
	public void setMeterMin(String meterMin) {
		this.meterMin = meterMin;
	}
	public String getMeterMax() {
		return meterMax;
	}
	public void setMeterMax(String meterMax) {
		this.meterMax = meterMax;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
}
