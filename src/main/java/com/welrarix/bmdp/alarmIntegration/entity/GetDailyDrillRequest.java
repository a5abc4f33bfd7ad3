/*
 * Request carrying one date string, stored as given; nothing here checks its format or whether it
 * is null.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetDailyDrillRequest extends CommMsgRequest {

    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
