/*
 * Carries the outcome of one inquiry call: a status string, an explanatory message and the
 * returned records. Each is filled through its setter with no checks and read back unchanged.
 */
package com.welrarix.bmdp.eoms.entity.commonsheet.inquiryReplyObjInfoSrv;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the work-order service call of the same name. serviceFlag is "TRUE" or "FALSE";
 * on "FALSE" serviceMessage says why.
 */
public class InquiryReplyObjInfoSrvResponse implements Serializable {
    private String serviceFlag;
    private String serviceMessage;
    private List<InquiryReplyObjInfo> outputCollectionList;

    public InquiryReplyObjInfoSrvResponse() {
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

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show in this
     * response. It is null until the setter runs.
     */
    public List<InquiryReplyObjInfo> getOutputCollectionList() {
        return outputCollectionList;
    }

    public void setOutputCollectionList(List<InquiryReplyObjInfo> outputCollectionList) {
        this.outputCollectionList = outputCollectionList;
    }
}
