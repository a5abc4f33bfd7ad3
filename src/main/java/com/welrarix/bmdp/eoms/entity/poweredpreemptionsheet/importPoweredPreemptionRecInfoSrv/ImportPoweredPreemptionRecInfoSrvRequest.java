package com.welrarix.bmdp.eoms.entity.poweredpreemptionsheet.importPoweredPreemptionRecInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportPoweredPreemptionRecInfoSrvRequest implements Serializable {
    public ImportPoweredPreemptionRecInfoSrvRequest() {
    }
}
