package com.welrarix.bmdp.eoms.entity.groupfaultsheet.pageInquiryGroupFaultTodoListSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryGroupFaultTodoListSrvRequest implements Serializable {
    public PageInquiryGroupFaultTodoListSrvRequest() {
    }
}
