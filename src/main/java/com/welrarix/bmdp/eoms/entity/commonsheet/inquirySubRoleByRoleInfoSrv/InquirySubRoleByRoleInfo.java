/*
 * Holds one sub-role entry, an id and a name, as two independent String fields. Both start null
 * and each setter stores its argument as given, so the class never pairs or validates them.
 */
package com.welrarix.bmdp.eoms.entity.commonsheet.inquirySubRoleByRoleInfoSrv;

import java.io.Serializable;

/**
 * One record of the work-order service of this package.
 */
public class InquirySubRoleByRoleInfo implements Serializable {
    private String subRoleId;
    private String subRoleName;

    public InquirySubRoleByRoleInfo() {
    }

    public String getSubRoleId() {
        return subRoleId;
    }

    public void setSubRoleId(String subRoleId) {
        this.subRoleId = subRoleId;
    }

    public String getSubRoleName() {
        return subRoleName;
    }

    public void setSubRoleName(String subRoleName) {
        this.subRoleName = subRoleName;
    }
}
