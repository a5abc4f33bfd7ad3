/*
 * Holds the single input of a finish-list inquiry, operateUserId. It starts null and is sent
 * unchecked.
 */
package com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplainfinishlistinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name.
 */
public class PageInquiryComplainFinishListInfoSrvRequest implements Serializable {
    private String operateUserId;

    public PageInquiryComplainFinishListInfoSrvRequest() {
    }

    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
    }
}
