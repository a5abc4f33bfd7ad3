package com.welrarix.bmdp.eoms.entity.emergencyscheduler.importemergencyschedulerauditinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportEmergencySchedulerAuditInfoSrvRequest implements Serializable {
    public ImportEmergencySchedulerAuditInfoSrvRequest() {
    }
}
