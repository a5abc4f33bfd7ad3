package com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryFaultHoldListInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryFaultHoldListInfoSrvResponse implements Serializable {
    public PageInquiryFaultHoldListInfoSrvResponse() {
    }
}
