package com.welrarix.bmdp.eoms.entity.recefaultsheet.importReceFaultRecInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportReceFaultRecInfoSrvRequest implements Serializable {
    public ImportReceFaultRecInfoSrvRequest() {
    }
}
