package com.welrarix.bmdp.eoms.entity.groupfaultsheet.importGroupFaultTransferInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportGroupFaultTransferInfoSrvRequest implements Serializable {
    public ImportGroupFaultTransferInfoSrvRequest() {
    }
}
