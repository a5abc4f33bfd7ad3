/*
 * Request extending CommMsgRequest with four strings: dimTime, groupId, neId and queryTime. No
 * format is parsed here, so any time text passes through as given.
 */
package com.welrarix.bmdp.indicator.pojo;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class IndicatorInfoRequest extends CommMsgRequest {

    /**
     * dimTime is a String in this class but an int in GetLogsRequest, so values cannot be copied
     * across without conversion.
     */
    private String dimTime;
    private String groupId;
    private String neId;
    private String queryTime;

    public String getDimTime() {
        return dimTime;
    }

    public void setDimTime(String dimTime) {
        this.dimTime = dimTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getNeId() {
        return neId;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    public String getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
    }
}
