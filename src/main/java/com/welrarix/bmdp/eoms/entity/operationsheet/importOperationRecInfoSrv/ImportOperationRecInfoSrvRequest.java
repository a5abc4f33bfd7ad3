package com.welrarix.bmdp.eoms.entity.operationsheet.importOperationRecInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportOperationRecInfoSrvRequest implements Serializable {
    public ImportOperationRecInfoSrvRequest() {
    }
}
