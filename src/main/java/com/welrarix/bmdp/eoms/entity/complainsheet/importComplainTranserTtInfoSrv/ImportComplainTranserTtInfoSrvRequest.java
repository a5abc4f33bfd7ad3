package com.welrarix.bmdp.eoms.entity.complainsheet.importComplainTranserTtInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportComplainTranserTtInfoSrvRequest implements Serializable {
    public ImportComplainTranserTtInfoSrvRequest() {
    }
}
