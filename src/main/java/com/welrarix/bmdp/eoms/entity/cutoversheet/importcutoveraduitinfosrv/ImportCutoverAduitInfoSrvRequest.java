package com.welrarix.bmdp.eoms.entity.cutoversheet.importcutoveraduitinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportCutoverAduitInfoSrvRequest implements Serializable {
    public ImportCutoverAduitInfoSrvRequest() {
    }
}
