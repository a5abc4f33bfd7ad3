package com.welrarix.bmdp.eoms.entity.commonsheet.inquiryalldeptinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name.
 */
public class InquiryAllDeptInfoSrvRequest implements Serializable {
    private String operateUserId;

    public InquiryAllDeptInfoSrvRequest() {
    }

    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
    }
}
