/*
 * Extends the shared CommMsgRequest with flat fields for a broadband account, ONU name, contact
 * phone, operation and problem, the same five values that OnuDiagnosisInfo and
 * OnuDiagnosisConfiguration hold in nested form.
 */
package com.welrarix.bmdp.heilongjiangjiakuan.pojo;

import com.welrarix.bmdp.domain.app.CommMsgRequest;

public class OnuDiagnosisRequest extends CommMsgRequest {
    /**
     * 宽带账号
     */
    private String AccountNo;
    /**
     * ONU名称
     */
    private String OnuName;
    /**
     * 联系电话
     */
    private String Phone;

    /**
     * Operation and Problem get no checks here; any string, including null, is stored exactly as
     * given.
     */
    private String Operation;

    private String Problem;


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

    public String getProblem() {
        return Problem;
    }

    public void setProblem(String problem) {
        Problem = problem;
    }
}
