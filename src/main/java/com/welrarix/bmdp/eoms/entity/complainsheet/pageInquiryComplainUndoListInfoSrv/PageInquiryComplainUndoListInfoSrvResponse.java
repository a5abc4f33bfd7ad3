package com.welrarix.bmdp.eoms.entity.complainsheet.pageInquiryComplainUndoListInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryComplainUndoListInfoSrvResponse implements Serializable {
    public PageInquiryComplainUndoListInfoSrvResponse() {
    }
}
