package com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryFaultDeferTodoListInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryFaultDeferTodoListInfoSrvRequest implements Serializable {
    public PageInquiryFaultDeferTodoListInfoSrvRequest() {
    }
}
