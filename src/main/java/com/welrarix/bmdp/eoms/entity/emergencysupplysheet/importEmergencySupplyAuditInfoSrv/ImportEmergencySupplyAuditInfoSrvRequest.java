package com.welrarix.bmdp.eoms.entity.emergencysupplysheet.importEmergencySupplyAuditInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportEmergencySupplyAuditInfoSrvRequest implements Serializable {
    public ImportEmergencySupplyAuditInfoSrvRequest() {
    }
}
