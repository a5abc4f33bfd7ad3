package com.welrarix.bmdp.eoms.entity.groupfaultsheet.inquiryGroupFaultDetailInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryGroupFaultDetailInfoSrvRequest implements Serializable {
    public InquiryGroupFaultDetailInfoSrvRequest() {
    }
}
