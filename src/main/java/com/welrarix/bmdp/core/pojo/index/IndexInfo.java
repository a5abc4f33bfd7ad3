/*
 * Holds one indicator reading for display: its name, value, unit and time, the object it belongs
 * to, an arrow colour, and a meter range given by meterMin and meterMax. All fields are strings
 * over the core BaseBo, with plain accessors.
 */
package com.welrarix.bmdp.core.pojo.index;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class IndexInfo extends BaseBo implements IEmptyObject, Serializable {

    private String arrowColor;
    private String indicatorName;
    private String indicatorValue;
    /**
     * meterMax and meterMin are text, so nothing here checks that min is below max or that
     * indicatorValue lies between them; a caller must parse all three before comparing.
     */
    private String meterMax;
    private String meterMin;
    /**
     * The accessors keep the same spelling, getOjectName and setOjectName, so a rename must cover
     * the field and both methods together.
     */
    private String ojectName;
    private String time;
    private String unit;

    public String getArrowColor() {
        return arrowColor;
    }

    public void setArrowColor(String arrowColor) {
        this.arrowColor = arrowColor;
    }

    public String getIndicatorName() {
        return indicatorName;
    }

    public void setIndicatorName(String indicatorName) {
        this.indicatorName = indicatorName;
    }

    public String getIndicatorValue() {
        return indicatorValue;
    }

    public void setIndicatorValue(String indicatorValue) {
        this.indicatorValue = indicatorValue;
    }

    public String getMeterMax() {
        return meterMax;
    }

    public void setMeterMax(String meterMax) {
        this.meterMax = meterMax;
    }

    public String getMeterMin() {
        return meterMin;
    }

    public void setMeterMin(String meterMin) {
        this.meterMin = meterMin;
    }

    public String getOjectName() {
        return ojectName;
    }

    public void setOjectName(String ojectName) {
        this.ojectName = ojectName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
