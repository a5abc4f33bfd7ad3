package com.welrarix.bmdp.eoms.entity.poweredpreemptionsheet.pageInquiryPoweredPreemptionTodoListInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryPoweredPreemptionTodoListInfoSrvRequest implements Serializable {
    public PageInquiryPoweredPreemptionTodoListInfoSrvRequest() {
    }
}
