package com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryWireFaultListInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryWireFaultListInfoSrvResponse implements Serializable {
    public PageInquiryWireFaultListInfoSrvResponse() {
    }
}
