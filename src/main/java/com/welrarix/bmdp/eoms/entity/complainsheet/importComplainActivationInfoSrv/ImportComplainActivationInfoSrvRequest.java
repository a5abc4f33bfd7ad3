package com.welrarix.bmdp.eoms.entity.complainsheet.importComplainActivationInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportComplainActivationInfoSrvRequest implements Serializable {
    public ImportComplainActivationInfoSrvRequest() {
    }
}
