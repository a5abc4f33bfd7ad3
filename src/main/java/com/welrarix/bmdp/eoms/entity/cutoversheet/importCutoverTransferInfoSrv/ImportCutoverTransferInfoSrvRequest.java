package com.welrarix.bmdp.eoms.entity.cutoversheet.importCutoverTransferInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportCutoverTransferInfoSrvRequest implements Serializable {
    public ImportCutoverTransferInfoSrvRequest() {
    }
}
