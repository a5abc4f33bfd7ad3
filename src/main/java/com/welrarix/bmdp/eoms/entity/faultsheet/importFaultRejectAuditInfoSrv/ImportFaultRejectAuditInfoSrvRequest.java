package com.welrarix.bmdp.eoms.entity.faultsheet.importFaultRejectAuditInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportFaultRejectAuditInfoSrvRequest implements Serializable {
    public ImportFaultRejectAuditInfoSrvRequest() {
    }
}
