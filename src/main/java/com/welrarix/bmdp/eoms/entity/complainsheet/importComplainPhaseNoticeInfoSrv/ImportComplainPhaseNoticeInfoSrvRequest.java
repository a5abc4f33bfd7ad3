package com.welrarix.bmdp.eoms.entity.complainsheet.importComplainPhaseNoticeInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportComplainPhaseNoticeInfoSrvRequest implements Serializable {
    public ImportComplainPhaseNoticeInfoSrvRequest() {
    }
}
