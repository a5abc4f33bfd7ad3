package com.welrarix.bmdp.eoms.entity.faultsheet.importbatchfaultrejectinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportBatchFaultRejectInfoSrvRequest implements Serializable {
    public ImportBatchFaultRejectInfoSrvRequest() {
    }
}
