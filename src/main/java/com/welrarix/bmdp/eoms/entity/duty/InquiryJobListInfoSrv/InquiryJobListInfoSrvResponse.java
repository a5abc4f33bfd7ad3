package com.welrarix.bmdp.eoms.entity.duty.InquiryJobListInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryJobListInfoSrvResponse implements Serializable {
    public InquiryJobListInfoSrvResponse() {
    }
}
