package com.welrarix.bmdp.eoms.entity.accpersheet.pageinquiryaccperfinishlistinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name.
 */
public class PageInquiryAccperFinishListInfoSrvRequest implements Serializable {
    private String operateUserId;

    public PageInquiryAccperFinishListInfoSrvRequest() {
    }

    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
    }
}
