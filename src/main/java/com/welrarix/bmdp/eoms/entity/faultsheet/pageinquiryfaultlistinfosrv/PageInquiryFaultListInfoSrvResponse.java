package com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaultlistinfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryFaultListInfoSrvResponse implements Serializable {
    public PageInquiryFaultListInfoSrvResponse() {
    }
}
