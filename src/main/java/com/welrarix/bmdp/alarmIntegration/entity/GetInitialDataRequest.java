/*
 * Request with date and regionId strings on top of CommMsgRequest; the setters store any value,
 * including null or empty text.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetInitialDataRequest extends CommMsgRequest {

    private String date;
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
