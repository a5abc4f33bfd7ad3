/*
 * Generic paged reply: a raw List of rows plus serviceFlag, serviceMessage and page counters, all
 * declared here rather than inherited. Because the list is raw, callers must cast each element,
 * and a wrong type fails only at that cast.
 */
package com.welrarix.bmdp.local.service.po;

import java.io.Serializable;
import java.util.List;

public class DataResponse implements Serializable {

    private String currentPage;
    /**
     * The setter stores the given list reference, so changes made to that list afterwards are seen
     * here.
     */
    private List outputCollectionList;
    private String serviceFlag;
    private String serviceMessage;
    /**
     * Unset totals read as 0, while currentPage, being a String, reads as null.
     */
    private int totalPage;
    private int totalRecord;

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public List getOutputCollectionList() {
        return outputCollectionList;
    }

    public void setOutputCollectionList(List outputCollectionList) {
        this.outputCollectionList = outputCollectionList;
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

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }
}
