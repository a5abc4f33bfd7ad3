package com.welrarix.bmdp.eoms.entity.commonsheet.inquiryallroleinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryAllRoleInfoSrvRequest implements Serializable {
    public InquiryAllRoleInfoSrvRequest() {
    }
}
