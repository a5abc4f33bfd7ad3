package com.welrarix.bmdp.eoms.entity.complainsheet.pageInquiryComplainTurnListInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryComplainTurnListInfoSrvResponse implements Serializable {
    public PageInquiryComplainTurnListInfoSrvResponse() {
    }
}
