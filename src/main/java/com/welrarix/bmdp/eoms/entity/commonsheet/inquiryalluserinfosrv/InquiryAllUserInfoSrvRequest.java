package com.welrarix.bmdp.eoms.entity.commonsheet.inquiryalluserinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name.
 */
public class InquiryAllUserInfoSrvRequest implements Serializable {
    private String operateUserId;

    public InquiryAllUserInfoSrvRequest() {
    }

    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
    }
}
