package com.welrarix.bmdp.eoms.entity.operationsheet.pageInquiryOperationTodoListInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryOperationTodoListInfoSrvResponse implements Serializable {
    public PageInquiryOperationTodoListInfoSrvResponse() {
    }
}
