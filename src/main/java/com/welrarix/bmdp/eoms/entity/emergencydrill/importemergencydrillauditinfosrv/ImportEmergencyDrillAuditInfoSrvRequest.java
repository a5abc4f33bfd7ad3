package com.welrarix.bmdp.eoms.entity.emergencydrill.importemergencydrillauditinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportEmergencyDrillAuditInfoSrvRequest implements Serializable {
    public ImportEmergencyDrillAuditInfoSrvRequest() {
    }
}
