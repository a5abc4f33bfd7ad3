/*
 * Holds what one inquiry returns: a status flag, its message and a list of InquiryFaultSendOrgInfo
 * entries. Each of those entries holds its own RoleUserListInfo list, so users sit two levels
 * below this object. Fields are set and read through plain accessors with no checks.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultsendorgsrv;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the work-order service call of the same name. serviceFlag is "TRUE" or "FALSE";
 * on "FALSE" serviceMessage says why.
 */
public class InquiryFaultSendOrgSrvResponse implements Serializable {
    private String serviceFlag;
    private String serviceMessage;
    /**
     * Stays null until setInquiryFaultSendOrgInfo runs, and the getter returns the stored list
     * itself rather than a copy.
     */
    private List<InquiryFaultSendOrgInfo> inquiryFaultSendOrgInfo;

    public InquiryFaultSendOrgSrvResponse() {
    }

    public String getServiceFlag() {
        return serviceFlag;
    }

    public void setServiceFlag(String serviceFlag) {
        this.serviceFlag = serviceFlag;
    }

    public String getServiceMessage() {
        return serviceMessage;
    }

    public void setServiceMessage(String serviceMessage) {
        this.serviceMessage = serviceMessage;
    }

    public List<InquiryFaultSendOrgInfo> getInquiryFaultSendOrgInfo() {
        return inquiryFaultSendOrgInfo;
    }

    public void setInquiryFaultSendOrgInfo(List<InquiryFaultSendOrgInfo> inquiryFaultSendOrgInfo) {
        this.inquiryFaultSendOrgInfo = inquiryFaultSendOrgInfo;
    }
}
