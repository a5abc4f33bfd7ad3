/*
 * Holds the call header in nine private fields with accessors: five strings, two paging ints and
 * two Calendar times. None of them is filled by default.
 */
package com.welrarix.bmdp.eoms.entity.base;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Header of every work-order service call: who calls (serCaller) and who serves (serSupplier),
 * the province, the operator and the call time, and for list calls the page wanted
 * (currentPageIndex, pageSize).
 */
public class MsgHeader implements Serializable {
    private String opUserId;
    private String opUserName;
    /**
     * The field and accessor names spell it proviceCode, so any mapping by property name must use
     * that spelling.
     */
    private String proviceCode;
    private String serCaller;
    private String serSupplier;
    /**
     * A primitive int that is 0 until set. The class does not fix whether the first page is 0 or
     * 1, and it does not reject negatives.
     */
    private int currentPageIndex;
    /**
     * Also 0 until set and never checked. With pageSize 20 and index 2, the page holds rows 40 to
     * 59 if pages count from 0, or rows 20 to 39 if they count from 1.
     */
    private int pageSize;
    /**
     * Stored by reference; the class never sets it to the current time.
     */
    private Calendar callTime;
    private Calendar opTime;

    public MsgHeader() {
    }

    public String getOpUserId() {
        return opUserId;
    }

    public void setOpUserId(String opUserId) {
        this.opUserId = opUserId;
    }

    public String getOpUserName() {
        return opUserName;
    }

    public void setOpUserName(String opUserName) {
        this.opUserName = opUserName;
    }

    public String getProviceCode() {
        return proviceCode;
    }

    public void setProviceCode(String proviceCode) {
        this.proviceCode = proviceCode;
    }

    public String getSerCaller() {
        return serCaller;
    }

    public void setSerCaller(String serCaller) {
        this.serCaller = serCaller;
    }

    public String getSerSupplier() {
        return serSupplier;
    }

    public void setSerSupplier(String serSupplier) {
        this.serSupplier = serSupplier;
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Calendar getCallTime() {
        return callTime;
    }

    public void setCallTime(Calendar callTime) {
        this.callTime = callTime;
    }

    public Calendar getOpTime() {
        return opTime;
    }

    public void setOpTime(Calendar opTime) {
        this.opTime = opTime;
    }
}
