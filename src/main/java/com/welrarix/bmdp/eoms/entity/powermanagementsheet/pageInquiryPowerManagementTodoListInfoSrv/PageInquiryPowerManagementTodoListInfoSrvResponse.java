package com.welrarix.bmdp.eoms.entity.powermanagementsheet.pageInquiryPowerManagementTodoListInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryPowerManagementTodoListInfoSrvResponse implements Serializable {
    public PageInquiryPowerManagementTodoListInfoSrvResponse() {
    }
}
