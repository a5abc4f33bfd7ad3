package com.welrarix.bmdp.eoms.entity.poweredpreemptionsheet.importPoweredPreemptionAuditInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportPoweredPreemptionAuditInfoSrvRequest implements Serializable {
    public ImportPoweredPreemptionAuditInfoSrvRequest() {
    }
}
