package com.welrarix.bmdp.eoms.entity.cutoversheet.importCutoverHoldInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportCutoverHoldInfoSrvRequest implements Serializable {
    public ImportCutoverHoldInfoSrvRequest() {
    }
}
