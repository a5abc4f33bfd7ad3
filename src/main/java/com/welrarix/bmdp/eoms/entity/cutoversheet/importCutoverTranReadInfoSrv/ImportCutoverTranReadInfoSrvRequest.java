package com.welrarix.bmdp.eoms.entity.cutoversheet.importCutoverTranReadInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportCutoverTranReadInfoSrvRequest implements Serializable {
    public ImportCutoverTranReadInfoSrvRequest() {
    }
}
