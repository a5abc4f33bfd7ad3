/*
 * Wraps an Operation element and a nested Configuration element holding a TopoConfiguration under
 * the JAXB root Info.
 */
package com.welrarix.bmdp.heilongjiangjiakuan.pojo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Info")
public class TopoInfo {

    private String Operation;

    /**
     * The annotation, not the field name, sets the element name to Configuration; a null value
     * leaves the element out of marshalled XML.
     */
    @XmlElement(name = "Configuration")
    private TopoConfiguration topoConfiguration;

    public String getOperation() {
        return Operation;
    }

    public void setOperation(String operation) {
        Operation = operation;
    }

    public TopoConfiguration getTopoConfiguration() {
        return topoConfiguration;
    }

    public void setTopoConfiguration(TopoConfiguration topoConfiguration) {
        this.topoConfiguration = topoConfiguration;
    }
}
