/*
 * Carries the reply of one history inquiry: the status pair and a list of InquiryTaskHistoryInfo
 * records.
 */
package com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskhistoryinfosrv;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the work-order service call of the same name. serviceFlag is "TRUE" or "FALSE";
 * on "FALSE" serviceMessage says why.
 */
public class InquiryTaskHistoryInfoSrvResponse implements Serializable {
    private String serviceFlag;
    private String serviceMessage;
    /**
     * outputCollectionList is null until set. The setter keeps the caller's list reference and the
     * getter hands back the same list, so callers must allow for null, and changes made through
     * either reference show up here.
     */
    private List<InquiryTaskHistoryInfo> outputCollectionList;

    public InquiryTaskHistoryInfoSrvResponse() {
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

    public List<InquiryTaskHistoryInfo> getOutputCollectionList() {
        return outputCollectionList;
    }

    public void setOutputCollectionList(List<InquiryTaskHistoryInfo> outputCollectionList) {
        this.outputCollectionList = outputCollectionList;
    }
}
