/*
 * Request with date, regionId and type strings over CommMsgRequest.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetOrderStatisticsRequest extends CommMsgRequest {

    private String date;
    private String regionId;
    /**
     * Any string is accepted; no fixed set of type codes is checked here, and null stays null.
     */
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
