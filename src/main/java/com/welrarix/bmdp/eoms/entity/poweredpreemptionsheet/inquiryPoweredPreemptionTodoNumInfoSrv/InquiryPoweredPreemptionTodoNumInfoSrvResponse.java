package com.welrarix.bmdp.eoms.entity.poweredpreemptionsheet.inquiryPoweredPreemptionTodoNumInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryPoweredPreemptionTodoNumInfoSrvResponse implements Serializable {
    public InquiryPoweredPreemptionTodoNumInfoSrvResponse() {
    }
}
