package com.welrarix.bmdp.eoms.entity.emergencyscheduler.pageinquiryemergencyschedulertodolistinfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryEmergencySchedulerTodoListInfoSrvResponse implements Serializable {
    public PageInquiryEmergencySchedulerTodoListInfoSrvResponse() {
    }
}
