package com.welrarix.bmdp.eoms.entity.powermanagementsheet.pageInquiryPowerManagementTodoListInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryPowerManagementTodoListInfoSrvRequest implements Serializable {
    public PageInquiryPowerManagementTodoListInfoSrvRequest() {
    }
}
