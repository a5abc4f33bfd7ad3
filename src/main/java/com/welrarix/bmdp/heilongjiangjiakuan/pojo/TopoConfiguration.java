/*
 * Binds an account number, ONU name and phone to a Configuration element through JAXB field
 * access, so AccountNo, OnuName and Phone are both the field names and the element names; unlike
 * OnuDiagnosisConfiguration it has no Problem.
 */
package com.welrarix.bmdp.heilongjiangjiakuan.pojo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Configuration")
public class TopoConfiguration {
    private String AccountNo;

    private String OnuName;

    private String Phone;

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
