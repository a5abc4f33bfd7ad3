package com.welrarix.bmdp.eoms.entity.complainsheet.pageInquiryComplainUndoListInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryComplainUndoListInfoSrvRequest implements Serializable {
    public PageInquiryComplainUndoListInfoSrvRequest() {
    }
}
