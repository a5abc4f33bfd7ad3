package com.welrarix.bmdp.eoms.entity.cutoversheet.importCutoverDistributeInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportCutoverDistributeInfoSrvRequest implements Serializable {
    public ImportCutoverDistributeInfoSrvRequest() {
    }
}
