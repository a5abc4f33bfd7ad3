package com.welrarix.bmdp.eoms.entity.emergencyscheduler.inquiryemergencyschedulerdetailinfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryEmergencySchedulerDetailInfoSrvResponse implements Serializable {
    public InquiryEmergencySchedulerDetailInfoSrvResponse() {
    }
}
