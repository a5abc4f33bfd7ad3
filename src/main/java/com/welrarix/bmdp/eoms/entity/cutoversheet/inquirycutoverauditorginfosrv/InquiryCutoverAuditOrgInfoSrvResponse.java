package com.welrarix.bmdp.eoms.entity.cutoversheet.inquirycutoverauditorginfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryCutoverAuditOrgInfoSrvResponse implements Serializable {
    public InquiryCutoverAuditOrgInfoSrvResponse() {
    }
}
