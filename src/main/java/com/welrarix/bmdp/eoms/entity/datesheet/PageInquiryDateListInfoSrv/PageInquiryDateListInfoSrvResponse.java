package com.welrarix.bmdp.eoms.entity.datesheet.PageInquiryDateListInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryDateListInfoSrvResponse implements Serializable {
    public PageInquiryDateListInfoSrvResponse() {
    }
}
