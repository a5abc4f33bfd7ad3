package com.welrarix.bmdp.eoms.entity.recefaultsheet.importReceFaultTransferInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportReceFaultTransferInfoSrvRequest implements Serializable {
    public ImportReceFaultTransferInfoSrvRequest() {
    }
}
