package com.welrarix.bmdp.eoms.entity.emergencyscheduler.pageinquiryemergencyschedulertodolistinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryEmergencySchedulerTodoListInfoSrvRequest implements Serializable {
    public PageInquiryEmergencySchedulerTodoListInfoSrvRequest() {
    }
}
