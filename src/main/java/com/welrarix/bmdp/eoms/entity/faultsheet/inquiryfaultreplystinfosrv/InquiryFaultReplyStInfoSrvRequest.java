/*
 * Carries four string parameters, two of which share names with fields of InquiryFaultReplyStInfo.
 * None is checked or defaulted, so unset fields stay null.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultreplystinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name.
 */
public class InquiryFaultReplyStInfoSrvRequest implements Serializable {
    private String faultType;
    private String faultTypeSub;
    private String operateUserId;
    /**
     * The getter and setter follow this spelling. Bean-style property mapping therefore sees the
     * property as reasionType.
     */
    private String reasionType;

    public InquiryFaultReplyStInfoSrvRequest() {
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

    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
    }

    public String getReasionType() {
        return reasionType;
    }

    public void setReasionType(String reasionType) {
        this.reasionType = reasionType;
    }
}
