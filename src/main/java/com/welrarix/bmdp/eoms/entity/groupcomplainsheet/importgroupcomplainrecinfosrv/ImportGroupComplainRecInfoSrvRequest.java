package com.welrarix.bmdp.eoms.entity.groupcomplainsheet.importgroupcomplainrecinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportGroupComplainRecInfoSrvRequest implements Serializable {
    public ImportGroupComplainRecInfoSrvRequest() {
    }
}
