package com.welrarix.bmdp.eoms.entity.groupcomplainsheet.importgroupcomplainrejectinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportGroupComplainRejectInfoSrvRequest implements Serializable {
    public ImportGroupComplainRejectInfoSrvRequest() {
    }
}
