package com.welrarix.bmdp.eoms.entity.poweredpreemptionsheet.inquiryPoweredPreemptionDetailInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryPoweredPreemptionDetailInfoSrvRequest implements Serializable {
    public InquiryPoweredPreemptionDetailInfoSrvRequest() {
    }
}
