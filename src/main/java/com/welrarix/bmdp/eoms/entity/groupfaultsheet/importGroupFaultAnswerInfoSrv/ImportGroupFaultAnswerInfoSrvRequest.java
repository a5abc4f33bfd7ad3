package com.welrarix.bmdp.eoms.entity.groupfaultsheet.importGroupFaultAnswerInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportGroupFaultAnswerInfoSrvRequest implements Serializable {
    public ImportGroupFaultAnswerInfoSrvRequest() {
    }
}
