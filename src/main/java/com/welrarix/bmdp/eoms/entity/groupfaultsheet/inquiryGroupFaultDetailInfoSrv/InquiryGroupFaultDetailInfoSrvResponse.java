package com.welrarix.bmdp.eoms.entity.groupfaultsheet.inquiryGroupFaultDetailInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryGroupFaultDetailInfoSrvResponse implements Serializable {
    public InquiryGroupFaultDetailInfoSrvResponse() {
    }
}
