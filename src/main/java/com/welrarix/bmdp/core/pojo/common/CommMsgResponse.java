/*
 * Base of a paged response, with a success flag, two message texts, an untyped data list, paging
 * counters and two reserved strings, each behind plain accessors and with no logic between them.
 */
package com.welrarix.bmdp.core.pojo.common;

import java.io.Serializable;
import java.util.List;

/**
 * Base of the responses. serviceFlag starts false: a response nobody filled in is a failure.
 * dataList is untyped; its elements are whatever record the called method returns.
 */
public class CommMsgResponse implements Serializable {

    private boolean serviceFlag;
    private String serviceMessage;
    /**
     * errorMessage is independent of serviceMessage and neither is set from the other, so a failed
     * response may carry text in either, both or neither.
     */
    private String errorMessage;
    private List dataList;
    private int currentPage;
    /**
     * totalPage, totalRecord and currentPage are never derived from one another here, so whoever
     * fills the response must set each one; for example, 45 records at 20 per page need totalPage
     * set to 3 explicitly.
     */
    private long totalPage;
    private long totalRecord;
    private String reserved1;
    private String reserved2;

    /**
     * getServiceFlag and isServiceFlag both return the same field, so either name reads the one
     * flag.
     */
    public boolean getServiceFlag() {
        return serviceFlag;
    }

    public boolean isServiceFlag() {
        return serviceFlag;
    }

    public void setServiceFlag(boolean serviceFlag) {
        this.serviceFlag = serviceFlag;
    }

    public String getServiceMessage() {
        return serviceMessage;
    }

    public void setServiceMessage(String serviceMessage) {
        this.serviceMessage = serviceMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public List getDataList() {
        return dataList;
    }

    /**
     * The list is stored as the same reference, without copying and without any check of element
     * types.
     */
    public void setDataList(List dataList) {
        this.dataList = dataList;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public long getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(long totalPage) {
        this.totalPage = totalPage;
    }

    public long getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(long totalRecord) {
        this.totalRecord = totalRecord;
    }

    public String getReserved1() {
        return reserved1;
    }

    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }

    public String getReserved2() {
        return reserved2;
    }

    public void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
    }
}
