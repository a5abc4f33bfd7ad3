package com.welrarix.bmdp.eoms.entity.powermanagementsheet.inquiryPowerManagementTodoNumInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryPowerManagementTodoNumInfoSrvRequest implements Serializable {
    public InquiryPowerManagementTodoNumInfoSrvRequest() {
    }
}
