/*
 * Carries the reply of one task-detail inquiry: the status pair and a list of
 * InquiryTaskDetailInfo records.
 */
package com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskdetailinfosrv;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the work-order service call of the same name. serviceFlag is "TRUE" or "FALSE";
 * on "FALSE" serviceMessage says why.
 */
public class InquiryTaskDetailInfoSrvResponse implements Serializable {
    private String serviceFlag;
    private String serviceMessage;
    /**
     * The list is null until setOutputCollectionList is called. The setter stores the given
     * reference and the getter returns that same list, so callers must check for null, and changes
     * made to the list through either reference are seen here.
     */
    private List<InquiryTaskDetailInfo> outputCollectionList;

    public InquiryTaskDetailInfoSrvResponse() {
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

    public List<InquiryTaskDetailInfo> getOutputCollectionList() {
        return outputCollectionList;
    }

    public void setOutputCollectionList(List<InquiryTaskDetailInfo> outputCollectionList) {
        this.outputCollectionList = outputCollectionList;
    }
}
