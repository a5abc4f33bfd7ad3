package com.welrarix.bmdp.eoms.entity.emergencysupplysheet.pageInquiryEmergencySupplyTodoListInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryEmergencySupplyTodoListInfoSrvRequest implements Serializable {
    public PageInquiryEmergencySupplyTodoListInfoSrvRequest() {
    }
}
