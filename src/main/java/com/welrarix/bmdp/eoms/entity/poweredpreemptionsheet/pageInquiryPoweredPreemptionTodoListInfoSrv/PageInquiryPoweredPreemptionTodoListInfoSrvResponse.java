package com.welrarix.bmdp.eoms.entity.poweredpreemptionsheet.pageInquiryPoweredPreemptionTodoListInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryPoweredPreemptionTodoListInfoSrvResponse implements Serializable {
    public PageInquiryPoweredPreemptionTodoListInfoSrvResponse() {
    }
}
