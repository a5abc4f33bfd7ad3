package com.welrarix.bmdp.eoms.entity.groupcomplainsheet.importgroupcomplaincheckinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportGroupComplainCheckInfoSrvRequest implements Serializable {
    public ImportGroupComplainCheckInfoSrvRequest() {
    }
}
