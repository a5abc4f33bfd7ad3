package com.welrarix.bmdp.eoms.entity.cutoversheet.importCutoverIssueInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportCutoverIssueInfoSrvRequest implements Serializable {
    public ImportCutoverIssueInfoSrvRequest() {
    }
}
