package com.welrarix.bmdp.eoms.entity.commonsheet.InquiryAllAreaInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryAllAreaInfoSrvRequest implements Serializable {
    public InquiryAllAreaInfoSrvRequest() {
    }
}
