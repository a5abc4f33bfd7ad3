/*
 * Carries an account number, ONU name, phone and problem text that JAXB binds to a Configuration
 * element; FIELD access binds the private fields directly, so each element takes the field's exact
 * name, such as AccountNo.
 */
package com.welrarix.bmdp.heilongjiangjiakuan.pojo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Configuration")
public class OnuDiagnosisConfiguration {
    private String AccountNo;

    private String OnuName;

    private String Phone;
    public String getProblem() {
        return Problem;
    }

    public void setProblem(String problem) {
        Problem = problem;
    }

    /**
     * Bound as the Problem element; renaming this field renames the element, while the accessors
     * above play no part in the binding.
     */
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
}
