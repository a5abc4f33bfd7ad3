/*
 * Carries the call metadata that goes with each request in this package: the caller and supplier
 * names, the operator's id and name, a province code, two timestamps, and paging values. It is a
 * plain serializable bean. Nothing here checks, defaults or relates its fields, so any ordering of
 * the timestamps or range of the page values depends on the code that fills it in.
 */
package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;
import java.util.Calendar;

public class MsgHeader implements Serializable {

    /**
     * The getters for callTime and opTime return the same Calendar instance the setter received,
     * so changing it afterwards also changes the header.
     */
    private Calendar callTime;
    /**
     * This is a primitive int that defaults to 0 when it is not set. No check here fixes whether
     * paging starts at 0 or 1, or rejects negative values.
     */
    private int currentPageIndex;
    private Calendar opTime;
    private String opUserId;
    private String opUserName;
    /**
     * This also defaults to 0 when it is not set, and this class does not check it against
     * currentPageIndex.
     */
    private int pageSize;
    /**
     * The accessors getProviceCode and setProviceCode keep this spelling, so the bean property is
     * named proviceCode.
     */
    private String proviceCode;
    private String serCaller;
    private String serSupplier;

    public Calendar getCallTime() {
        return callTime;
    }

    public void setCallTime(Calendar callTime) {
        this.callTime = callTime;
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    public Calendar getOpTime() {
        return opTime;
    }

    public void setOpTime(Calendar opTime) {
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

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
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
