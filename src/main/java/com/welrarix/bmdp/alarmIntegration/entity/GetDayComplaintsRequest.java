/*
 * Daily-complaints request whose only field of its own, linkCondition, matches
 * GetComplaintsInfoRequest's exactly; the two classes differ only in type.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

/**
 * Description:投诉详细信息
 */
public class GetDayComplaintsRequest extends CommMsgRequest {
    private String linkCondition;

    public String getLinkCondition() {
        return linkCondition;
    }

    public void setLinkCondition(String linkCondition) {
        this.linkCondition = linkCondition;
    }
}
