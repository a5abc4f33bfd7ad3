package com.welrarix.bmdp.eoms.entity.emergencydrill.pageinquiryemergencydrilltodolistinfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryEmergencyDrillTodoListInfoSrvResponse implements Serializable {
    public PageInquiryEmergencyDrillTodoListInfoSrvResponse() {
    }
}
