/*
 * Holds two string values for this request. Each starts null and changes only through its setter,
 * which stores any value given, null included, without checks.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaultfinishlistinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name.
 */
public class PageInquiryFaultFinishListInfoSrvRequest implements Serializable {
    /**
     * Kept as a String rather than a boolean, so whatever text the caller sets passes through
     * unchanged.
     */
    private String isCentralize;
    private String operateUserId;

    public PageInquiryFaultFinishListInfoSrvRequest() {
    }

    public String getIsCentralize() {
        return isCentralize;
    }

    public void setIsCentralize(String isCentralize) {
        this.isCentralize = isCentralize;
    }

    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
    }
}
