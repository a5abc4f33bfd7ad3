package com.welrarix.bmdp.eoms.entity.emergencydrill.pageinquiryemergencydrilltodolistinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryEmergencyDrillTodoListInfoSrvRequest implements Serializable {
    public PageInquiryEmergencyDrillTodoListInfoSrvRequest() {
    }
}
