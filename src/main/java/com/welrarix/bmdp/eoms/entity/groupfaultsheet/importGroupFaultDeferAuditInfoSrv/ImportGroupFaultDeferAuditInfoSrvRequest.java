package com.welrarix.bmdp.eoms.entity.groupfaultsheet.importGroupFaultDeferAuditInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportGroupFaultDeferAuditInfoSrvRequest implements Serializable {
    public ImportGroupFaultDeferAuditInfoSrvRequest() {
    }
}
