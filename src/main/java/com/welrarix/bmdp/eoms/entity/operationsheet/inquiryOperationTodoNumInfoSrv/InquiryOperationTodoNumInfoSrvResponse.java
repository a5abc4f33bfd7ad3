package com.welrarix.bmdp.eoms.entity.operationsheet.inquiryOperationTodoNumInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryOperationTodoNumInfoSrvResponse implements Serializable {
    public InquiryOperationTodoNumInfoSrvResponse() {
    }
}
