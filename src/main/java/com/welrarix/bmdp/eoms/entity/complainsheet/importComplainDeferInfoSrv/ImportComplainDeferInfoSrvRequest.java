package com.welrarix.bmdp.eoms.entity.complainsheet.importComplainDeferInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportComplainDeferInfoSrvRequest implements Serializable {
    public ImportComplainDeferInfoSrvRequest() {
    }
}
