package com.welrarix.bmdp.eoms.entity.complainsheet.importComplainInfoFeedbackInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportComplainInfoFeedbackInfoSrvRequest implements Serializable {
    public ImportComplainInfoFeedbackInfoSrvRequest() {
    }
}
