/*
 * Holds a city name, a number and a region name, all as strings, on top of BaseBo.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class CityOvertime extends BaseBo implements IEmptyObject, Serializable {

    private String cityName;
    /**
     * num is text, so totals across cities need each value parsed first, and Integer.parseInt
     * throws on a non-numeric value.
     */
    private String num;
    private String regionName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
