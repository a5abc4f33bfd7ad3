package com.welrarix.bmdp.eoms.entity.operationsheet.inquiryOperationTodoNumInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryOperationTodoNumInfoSrvRequest implements Serializable {
    public InquiryOperationTodoNumInfoSrvRequest() {
    }
}
