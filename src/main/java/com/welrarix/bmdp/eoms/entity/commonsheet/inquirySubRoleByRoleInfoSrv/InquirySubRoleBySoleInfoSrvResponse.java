/*
 * Carries the result of one sub-role lookup: a status string, a message and the list of sub-role
 * records. Each is stored and returned by its accessor without checks.
 */
package com.welrarix.bmdp.eoms.entity.commonsheet.inquirySubRoleByRoleInfoSrv;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the work-order service call of the same name. serviceFlag is "TRUE" or "FALSE";
 * on "FALSE" serviceMessage says why.
 */
public class InquirySubRoleBySoleInfoSrvResponse implements Serializable {
    private String serviceFlag;
    private String serviceMessage;
    /**
     * Unlike the other responses, the record list is held under the property name
     * inquirySubRoleByRoleInfo rather than outputCollectionList, so code that maps fields by name
     * must use this one.
     */
    private List<InquirySubRoleByRoleInfo> inquirySubRoleByRoleInfo;

    public InquirySubRoleBySoleInfoSrvResponse() {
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

    public List<InquirySubRoleByRoleInfo> getInquirySubRoleByRoleInfo() {
        return inquirySubRoleByRoleInfo;
    }

    public void setInquirySubRoleByRoleInfo(List<InquirySubRoleByRoleInfo> inquirySubRoleByRoleInfo) {
        this.inquirySubRoleByRoleInfo = inquirySubRoleByRoleInfo;
    }
}
