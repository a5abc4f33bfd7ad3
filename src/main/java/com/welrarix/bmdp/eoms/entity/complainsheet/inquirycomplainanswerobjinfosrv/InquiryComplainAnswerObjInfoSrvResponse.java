/*
 * Holds the result of one InquiryComplainAnswerObjInfoSrv call: the status pair and the list of
 * InquiryComplainAnswerObjInfo records, each set and read through plain accessors.
 */
package com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainanswerobjinfosrv;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the work-order service call of the same name. serviceFlag is "TRUE" or "FALSE";
 * on "FALSE" serviceMessage says why.
 */
public class InquiryComplainAnswerObjInfoSrvResponse implements Serializable {
    /**
     * serviceFlag is a plain String, so checks on it compare text, and equals is case-sensitive.
     */
    private String serviceFlag;
    private String serviceMessage;
    /**
     * Null until setOutputCollectionList runs. The getter returns that same list object, so adding
     * to or removing from it changes this response.
     */
    private List<InquiryComplainAnswerObjInfo> outputCollectionList;

    public InquiryComplainAnswerObjInfoSrvResponse() {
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

    public List<InquiryComplainAnswerObjInfo> getOutputCollectionList() {
        return outputCollectionList;
    }

    public void setOutputCollectionList(List<InquiryComplainAnswerObjInfo> outputCollectionList) {
        this.outputCollectionList = outputCollectionList;
    }
}
