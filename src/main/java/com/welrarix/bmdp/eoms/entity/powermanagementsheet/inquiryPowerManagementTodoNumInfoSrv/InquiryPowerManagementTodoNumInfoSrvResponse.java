package com.welrarix.bmdp.eoms.entity.powermanagementsheet.inquiryPowerManagementTodoNumInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryPowerManagementTodoNumInfoSrvResponse implements Serializable {
    public InquiryPowerManagementTodoNumInfoSrvResponse() {
    }
}
