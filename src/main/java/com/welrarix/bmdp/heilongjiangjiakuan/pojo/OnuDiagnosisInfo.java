/*
 * Forms the JAXB root Info, holding an Operation element and a nested Configuration element filled
 * from OnuDiagnosisConfiguration; fields are bound directly, so their names are the element names.
 */
package com.welrarix.bmdp.heilongjiangjiakuan.pojo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Info")
public class OnuDiagnosisInfo {


    private String Operation;

    /**
     * The annotation, not this lower-case field name, sets the element name to Configuration; when
     * the field is null, JAXB leaves the element out while marshalling.
     */
    @XmlElement(name = "Configuration")
    private OnuDiagnosisConfiguration onuDiagnosisConfiguration;

    public String getOperation() {
        return Operation;
    }

    public void setOperation(String operation) {
        Operation = operation;
    }

    public OnuDiagnosisConfiguration getOnuDiagnosisConfiguration() {
        return onuDiagnosisConfiguration;
    }

    public void setOnuDiagnosisConfiguration(OnuDiagnosisConfiguration onuDiagnosisConfiguration) {
        this.onuDiagnosisConfiguration = onuDiagnosisConfiguration;
    }
}
