/*
 * Carries the result of a person-detail inquiry: a status flag, a message and a list of
 * InquiryComplainDetailPerson records. Each field has a plain getter and setter with no checks
 * between them, and all three start null until set.
 */
package com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplaindetailinfosrv;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the work-order service call of the same name. serviceFlag is "TRUE" or "FALSE";
 * on "FALSE" serviceMessage says why.
 */
public class InquiryComplainDetailPersonResponse implements Serializable {
    private String serviceFlag;
    private String serviceMessage;
    /**
     * Nothing here links this list to serviceFlag, and it stays null until set. The getter returns
     * the same list object that was passed in, so adding to or removing from it through either
     * reference changes this response.
     */
    private List<InquiryComplainDetailPerson> outputCollectionPersonList;

    public InquiryComplainDetailPersonResponse() {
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

    public List<InquiryComplainDetailPerson> getOutputCollectionPersonList() {
        return outputCollectionPersonList;
    }

    public void setOutputCollectionPersonList(List<InquiryComplainDetailPerson> outputCollectionPersonList) {
        this.outputCollectionPersonList = outputCollectionPersonList;
    }
}
