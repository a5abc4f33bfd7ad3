package com.welrarix.bmdp.eoms.entity.cutoversheet.importCutoverIssuePassInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportCutoverIssuePassInfoSrvRequest implements Serializable {
    public ImportCutoverIssuePassInfoSrvRequest() {
    }
}
