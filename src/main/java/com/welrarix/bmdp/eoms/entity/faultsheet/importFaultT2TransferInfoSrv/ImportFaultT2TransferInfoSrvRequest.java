package com.welrarix.bmdp.eoms.entity.faultsheet.importFaultT2TransferInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportFaultT2TransferInfoSrvRequest implements Serializable {
    public ImportFaultT2TransferInfoSrvRequest() {
    }
}
