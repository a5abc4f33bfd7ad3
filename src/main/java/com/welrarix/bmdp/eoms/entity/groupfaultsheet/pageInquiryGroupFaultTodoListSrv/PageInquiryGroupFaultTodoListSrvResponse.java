package com.welrarix.bmdp.eoms.entity.groupfaultsheet.pageInquiryGroupFaultTodoListSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryGroupFaultTodoListSrvResponse implements Serializable {
    public PageInquiryGroupFaultTodoListSrvResponse() {
    }
}
