package com.welrarix.bmdp.eoms.entity.emergencysupplysheet.inquiryEmergencySupplyTodoNumInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryEmergencySupplyTodoNumInfoSrvRequest implements Serializable {
    public InquiryEmergencySupplyTodoNumInfoSrvRequest() {
    }
}
