package com.welrarix.bmdp.eoms.entity.groupfaultsheet.inquiryGroupFaultTodoNumSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryGroupFaultTodoNumSrvResponse implements Serializable {
    public InquiryGroupFaultTodoNumSrvResponse() {
    }
}
