package com.welrarix.bmdp.eoms.entity.operationsheet.importOperationAuditInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportOperationAuditInfoSrvRequest implements Serializable {
    public ImportOperationAuditInfoSrvRequest() {
    }
}
