/*
 * Holds one reply entry as three plain strings with getters and setters and no checks.
 * InquiryFaultReplyStInfoSrvResponse carries a list of these.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultreplystinfosrv;

import java.io.Serializable;

/**
 * One record of the work-order service of this package.
 */
public class InquiryFaultReplyStInfo implements Serializable {
    /**
     * These two fields share names with fields of InquiryFaultReplyStInfoSrvRequest, but nothing
     * here copies them from a request or checks them against one. Each starts as null.
     */
    private String faultType;
    private String faultTypeSub;
    private String standerReplyContent;

    public InquiryFaultReplyStInfo() {
    }

    public String getFaultType() {
        return faultType;
    }

    public void setFaultType(String faultType) {
        this.faultType = faultType;
    }

    public String getFaultTypeSub() {
        return faultTypeSub;
    }

    public void setFaultTypeSub(String faultTypeSub) {
        this.faultTypeSub = faultTypeSub;
    }

    public String getStanderReplyContent() {
        return standerReplyContent;
    }

    public void setStanderReplyContent(String standerReplyContent) {
        this.standerReplyContent = standerReplyContent;
    }
}
