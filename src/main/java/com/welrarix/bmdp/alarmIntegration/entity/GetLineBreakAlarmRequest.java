/*
 * Request carrying cityId, regionId and type strings, each stored exactly as the caller sets it.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetLineBreakAlarmRequest extends CommMsgRequest {

    private String cityId;
    private String regionId;
    /**
     * A string, so null, empty text and any code are accepted; nothing here restricts its values.
     */
    private String type;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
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
