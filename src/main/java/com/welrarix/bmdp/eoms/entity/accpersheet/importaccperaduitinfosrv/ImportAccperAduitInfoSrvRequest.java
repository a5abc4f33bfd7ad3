package com.welrarix.bmdp.eoms.entity.accpersheet.importaccperaduitinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportAccperAduitInfoSrvRequest implements Serializable {
    public ImportAccperAduitInfoSrvRequest() {
    }
}
