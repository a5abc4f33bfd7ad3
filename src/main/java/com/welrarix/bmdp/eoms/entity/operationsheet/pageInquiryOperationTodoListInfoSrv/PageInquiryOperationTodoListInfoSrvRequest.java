package com.welrarix.bmdp.eoms.entity.operationsheet.pageInquiryOperationTodoListInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryOperationTodoListInfoSrvRequest implements Serializable {
    public PageInquiryOperationTodoListInfoSrvRequest() {
    }
}
