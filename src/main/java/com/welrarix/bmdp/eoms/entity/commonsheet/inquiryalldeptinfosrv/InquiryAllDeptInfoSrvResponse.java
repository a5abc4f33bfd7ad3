/*
 * Wraps the reply that carries department records: a status string, a message and a list of
 * InquiryAllDeptInfo, all mutable and unchecked.
 */
package com.welrarix.bmdp.eoms.entity.commonsheet.inquiryalldeptinfosrv;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the work-order service call of the same name. serviceFlag is "TRUE" or "FALSE";
 * on "FALSE" serviceMessage says why.
 */
public class InquiryAllDeptInfoSrvResponse implements Serializable {
    private String serviceFlag;
    private String serviceMessage;
    private List<InquiryAllDeptInfo> outputCollectionList;

    public InquiryAllDeptInfoSrvResponse() {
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

    public List<InquiryAllDeptInfo> getOutputCollectionList() {
        return outputCollectionList;
    }

    /**
     * Stores the given list reference as is, so a later change the caller makes to that list is
     * seen through the getter. Passing null makes the getter return null.
     */
    public void setOutputCollectionList(List<InquiryAllDeptInfo> outputCollectionList) {
        this.outputCollectionList = outputCollectionList;
    }
}
