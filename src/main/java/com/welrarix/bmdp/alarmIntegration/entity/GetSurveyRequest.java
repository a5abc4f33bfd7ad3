/*
 * Request with date, info, region and type strings over CommMsgRequest.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetSurveyRequest extends CommMsgRequest {

    private String date;
    /**
     * Free text, stored as given.
     */
    private String info;
    /**
     * Named region, not regionId as in most other requests here, and also a string; nothing
     * converts between the two.
     */
    private String region;
    private String type;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
