package com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryFaultDeferTodoListInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryFaultDeferTodoListInfoSrvResponse implements Serializable {
    public PageInquiryFaultDeferTodoListInfoSrvResponse() {
    }
}
