/*
 * Request adding a date and a region ID, both plain strings, to CommMsgRequest; the setters store
 * values unchecked, leaving format and null checks to whoever reads them.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

/**
 * 区域人员信息
 */
public class GetPersonRequest extends CommMsgRequest {

    /**
     * 日期
     */
    private String  date;
    /**
     * 区域ID
     */
    private String regionId;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
