package com.welrarix.bmdp.eoms.entity.powermanagementsheet.importPowerManagementAuditInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportPowerManagementAuditInfoSrvRequest implements Serializable {
    public ImportPowerManagementAuditInfoSrvRequest() {
    }
}
