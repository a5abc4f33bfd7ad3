/*
 * Holds one alarm row: alarmTitleText, neLabel, vendorName, cityName, regionName and two time
 * strings, eventTime and lasttime. OvertimeDetail extends this class and adds no fields, so any
 * field added or renamed here also changes that type.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class OLTDetail extends BaseBo implements IEmptyObject, Serializable {

    private String alarmTitleText;
    private String cityName;
    /**
     * Both eventTime and lasttime are strings; nothing here parses them or checks that one comes
     * before the other.
     */
    private String eventTime;
    private String lasttime;
    private String neLabel;
    private String regionName;
    private String vendorName;

    public String getAlarmTitleText() {
        return alarmTitleText;
    }

    public void setAlarmTitleText(String alarmTitleText) {
        this.alarmTitleText = alarmTitleText;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getLasttime() {
        return lasttime;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public String getNeLabel() {
        return neLabel;
    }

    public void setNeLabel(String neLabel) {
        this.neLabel = neLabel;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }
}
