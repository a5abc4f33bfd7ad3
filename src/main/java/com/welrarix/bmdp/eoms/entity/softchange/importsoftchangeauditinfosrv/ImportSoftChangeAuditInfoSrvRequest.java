package com.welrarix.bmdp.eoms.entity.softchange.importsoftchangeauditinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportSoftChangeAuditInfoSrvRequest implements Serializable {
    public ImportSoftChangeAuditInfoSrvRequest() {
    }
}
