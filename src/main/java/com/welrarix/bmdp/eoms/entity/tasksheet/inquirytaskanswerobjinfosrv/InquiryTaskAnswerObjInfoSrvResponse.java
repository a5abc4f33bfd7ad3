/*
 * Carries the reply of one answer-object inquiry: the status pair and a list of
 * InquiryTaskAnswerObjInfo records, all set through the setters.
 */
package com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskanswerobjinfosrv;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the work-order service call of the same name. serviceFlag is "TRUE" or "FALSE";
 * on "FALSE" serviceMessage says why.
 */
public class InquiryTaskAnswerObjInfoSrvResponse implements Serializable {
    private String serviceFlag;
    private String serviceMessage;
    /**
     * outputCollectionList is null until set, so a reply with no records may hold null rather than
     * an empty list. The setter keeps the caller's list and the getter returns that same list, so
     * changes made through either reference show up in this response.
     */
    private List<InquiryTaskAnswerObjInfo> outputCollectionList;

    public InquiryTaskAnswerObjInfoSrvResponse() {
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

    public List<InquiryTaskAnswerObjInfo> getOutputCollectionList() {
        return outputCollectionList;
    }

    public void setOutputCollectionList(List<InquiryTaskAnswerObjInfo> outputCollectionList) {
        this.outputCollectionList = outputCollectionList;
    }
}
