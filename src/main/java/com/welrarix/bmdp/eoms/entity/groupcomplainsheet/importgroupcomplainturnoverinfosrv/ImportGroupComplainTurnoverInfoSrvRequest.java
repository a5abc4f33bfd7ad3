package com.welrarix.bmdp.eoms.entity.groupcomplainsheet.importgroupcomplainturnoverinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportGroupComplainTurnoverInfoSrvRequest implements Serializable {
    public ImportGroupComplainTurnoverInfoSrvRequest() {
    }
}
