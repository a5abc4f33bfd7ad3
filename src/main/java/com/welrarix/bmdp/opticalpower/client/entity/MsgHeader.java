/*
 * Serializable message header carrying call and operation times, operator id and name, paging
 * values, the proviceCode and the caller and supplier names, all as Strings. Every value is stored
 * and returned unchanged, so any format rules for the times and numbers belong to whoever fills
 * the header.
 */
package com.welrarix.bmdp.opticalpower.client.entity;

import java.io.Serializable;

public class MsgHeader implements Serializable {

    /**
     * Time values are plain text here, unlike the Calendar-typed header in the station-entry
     * package, and no format is enforced.
     */
    private String callTime;
    /**
     * Paging values are Strings, so a caller must parse them before doing arithmetic; a null or
     * non-numeric value passes through untouched.
     */
    private String currentPageIndex;
    private String opTime;
    private String opUserId;
    private String opUserName;
    private String pageSize;
    /**
     * Spelled proviceCode, and the getter and setter follow the same spelling, so any name-based
     * mapping must use it.
     */
    private String proviceCode;
    private String serCaller;
    private String serSupplier;

    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public String getCurrentPageIndex() {
        return currentPageIndex;
    }

    public void setCurrentPageIndex(String currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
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

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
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
}
