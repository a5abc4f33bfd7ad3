/*
 * Wraps one reply of the detail inquiry: a text outcome flag, its message and the returned
 * records. Each sits in a private field with a getter and a setter.
 */
package com.welrarix.bmdp.eoms.entity.accpersheet.inquiryaccperdetailinfosrv;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the work-order service call of the same name. serviceFlag is "TRUE" or "FALSE";
 * on "FALSE" serviceMessage says why.
 */
public class InquiryAccperDetailInfoSrvResponse implements Serializable {
    private String serviceFlag;
    private String serviceMessage;
    /**
     * The setter keeps the given list and the getter returns that same list, not a copy, so edits
     * through either show here. Serializing this response needs a serializable list class.
     */
    private List<InquiryAccperDetailInfo> outputCollectionList;

    public InquiryAccperDetailInfoSrvResponse() {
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

    public List<InquiryAccperDetailInfo> getOutputCollectionList() {
        return outputCollectionList;
    }

    public void setOutputCollectionList(List<InquiryAccperDetailInfo> outputCollectionList) {
        this.outputCollectionList = outputCollectionList;
    }
}
