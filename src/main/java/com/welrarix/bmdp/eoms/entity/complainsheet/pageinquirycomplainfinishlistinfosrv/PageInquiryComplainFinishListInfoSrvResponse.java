/*
 * Carries the result of a finish-list inquiry: a status flag, a message, a record total and a list
 * of PageInquiryComplainFinishListInfo rows. All fields are set and read through plain accessors
 * with no checks. The object fields start null, and the int total starts at 0.
 */
package com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplainfinishlistinfosrv;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the work-order service call of the same name. serviceFlag is "TRUE" or "FALSE";
 * on "FALSE" serviceMessage says why.
 */
public class PageInquiryComplainFinishListInfoSrvResponse implements Serializable {
    private String serviceFlag;
    private String serviceMessage;
    /**
     * This int is kept separately from the list, and nothing here ties it to
     * outputCollectionList.size(). A response could hold 40 here while its list has 10 rows.
     * Because an int defaults to 0, an unset total reads the same as a real total of 0.
     */
    private int totalRecord;
    private List<PageInquiryComplainFinishListInfo> outputCollectionList;

    public PageInquiryComplainFinishListInfoSrvResponse() {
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

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }

    public List<PageInquiryComplainFinishListInfo> getOutputCollectionList() {
        return outputCollectionList;
    }

    public void setOutputCollectionList(List<PageInquiryComplainFinishListInfo> outputCollectionList) {
        this.outputCollectionList = outputCollectionList;
    }
}
