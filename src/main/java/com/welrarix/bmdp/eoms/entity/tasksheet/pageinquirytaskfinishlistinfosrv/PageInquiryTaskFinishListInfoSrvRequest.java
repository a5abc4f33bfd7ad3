package com.welrarix.bmdp.eoms.entity.tasksheet.pageinquirytaskfinishlistinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name.
 */
public class PageInquiryTaskFinishListInfoSrvRequest implements Serializable {
    private String operateUserId;

    public PageInquiryTaskFinishListInfoSrvRequest() {
    }

    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
    }
}
