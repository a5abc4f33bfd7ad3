package com.welrarix.bmdp.eoms.entity.groupcomplainsheet.importgroupcomplaintranserttinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportGroupComplainTranserTtInfoSrvRequest implements Serializable {
    public ImportGroupComplainTranserTtInfoSrvRequest() {
    }
}
