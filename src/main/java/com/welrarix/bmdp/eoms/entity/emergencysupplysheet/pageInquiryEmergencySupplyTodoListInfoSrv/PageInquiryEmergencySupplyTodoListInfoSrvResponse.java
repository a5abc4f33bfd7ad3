package com.welrarix.bmdp.eoms.entity.emergencysupplysheet.pageInquiryEmergencySupplyTodoListInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryEmergencySupplyTodoListInfoSrvResponse implements Serializable {
    public PageInquiryEmergencySupplyTodoListInfoSrvResponse() {
    }
}
