package com.welrarix.bmdp.eoms.entity.recefaultsheet.pageInquiryReceFaultTodoListInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryReceFaultTodoListInfoSrvResponse implements Serializable {
    public PageInquiryReceFaultTodoListInfoSrvResponse() {
    }
}
