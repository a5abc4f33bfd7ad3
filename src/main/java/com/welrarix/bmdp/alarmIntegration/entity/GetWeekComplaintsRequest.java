/*
 * Request with linkCondition and type strings on top of CommMsgRequest; neither is parsed or
 * checked here.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetWeekComplaintsRequest extends CommMsgRequest {

    /**
     * Any text, including null, is passed along unchanged.
     */
    private String linkCondition;
    private String type;

    public String getLinkCondition() {
        return linkCondition;
    }

    public void setLinkCondition(String linkCondition) {
        this.linkCondition = linkCondition;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
