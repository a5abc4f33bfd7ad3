/*
 * Serializable record naming a branch by group id, user id and user name, with plain accessors and
 * no validation.
 */
package com.welrarix.bmdp.shanxijiakuan.pojo;

import java.io.Serializable;

public class JiaKuanMasterBranch implements Serializable {

    /**
     * All three values are independent Strings; nothing checks that the user belongs to the group.
     */
    private String branchGroupId;
    private String branchUserId;
    private String branchUserName;

    public String getBranchGroupId() {
        return branchGroupId;
    }

    public void setBranchGroupId(String branchGroupId) {
        this.branchGroupId = branchGroupId;
    }

    public String getBranchUserId() {
        return branchUserId;
    }

    public void setBranchUserId(String branchUserId) {
        this.branchUserId = branchUserId;
    }

    public String getBranchUserName() {
        return branchUserName;
    }

    public void setBranchUserName(String branchUserName) {
        this.branchUserName = branchUserName;
    }
}
