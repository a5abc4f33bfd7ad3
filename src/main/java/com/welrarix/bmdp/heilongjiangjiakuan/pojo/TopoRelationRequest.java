/*
 * Extends CommMsgRequest with an account number, ONU name, phone and operation, the same four
 * values that TopoInfo and TopoConfiguration carry in nested form.
 */
package com.welrarix.bmdp.heilongjiangjiakuan.pojo;

import com.welrarix.bmdp.domain.app.CommMsgRequest;

public class TopoRelationRequest extends CommMsgRequest {
    private String AccountNo;
    //宽带账号


    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getOnuName() {
        return OnuName;
    }

    public void setOnuName(String onuName) {
        OnuName = onuName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getOperation() {
        return Operation;
    }

    public void setOperation(String operation) {
        Operation = operation;
    }

    /**
     * These three fields are declared after the accessors but behave like AccountNo; each stays
     * null until its setter is called.
     */
    private String OnuName;

    private String Phone;

    private String Operation;
}
