/*
 * Extends CommMsgRequest with an operation type and a new password, both plain strings stored as
 * given with no checks.
 */
package com.welrarix.bmdp.heilongjiangjiakuan.pojo;

import com.welrarix.bmdp.domain.app.CommMsgRequest;

public class UpdatePwdRequest extends CommMsgRequest {
    private String opType;
    private String pwdNew;


    public String getPwdNew() {
        return pwdNew;
    }

    public void setPwdNew(String pwdNew) {
        this.pwdNew = pwdNew;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }
}
