package com.welrarix.bmdp.eoms.entity.complainsheet.importComplainChargeCheckInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportComplainChargeCheckInfoSrvRequest implements Serializable {
    public ImportComplainChargeCheckInfoSrvRequest() {
    }
}
