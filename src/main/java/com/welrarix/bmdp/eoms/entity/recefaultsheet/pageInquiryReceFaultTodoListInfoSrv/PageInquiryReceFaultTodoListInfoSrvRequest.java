package com.welrarix.bmdp.eoms.entity.recefaultsheet.pageInquiryReceFaultTodoListInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryReceFaultTodoListInfoSrvRequest implements Serializable {
    public PageInquiryReceFaultTodoListInfoSrvRequest() {
    }
}
