/*
 * Holds ONU, OLT and BRAS names, plus status strings for the ONU-OLT and OLT-BRAS pairs, under the
 * JAXB root rtData.
 */
package com.welrarix.bmdp.heilongjiangjiakuan.pojo;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 拓扑接口输出
 */
@XmlRootElement(name = "rtData")
public class TopoRelationData {
    /**
     * With no XmlAccessorType, JAXB binds the public getter and setter pairs rather than these
     * private fields, so element names come from the accessor names; for example getOnu_olt_status
     * gives onu_olt_status, and renaming an accessor renames the element.
     */
    private String onuname;
    private String oltname;
    private String brasname;
    private String onu_olt_status;
    private String olt_bras_status;

    public String getOnuname() {
        return onuname;
    }

    public void setOnuname(String onuname) {
        this.onuname = onuname;
    }

    public String getOnu_olt_status() {
        return onu_olt_status;
    }

    public void setOnu_olt_status(String onu_olt_status) {
        this.onu_olt_status = onu_olt_status;
    }

    public String getOltname() {
        return oltname;
    }

    public void setOltname(String oltname) {
        this.oltname = oltname;
    }

    public String getOlt_bras_status() {
        return olt_bras_status;
    }

    public void setOlt_bras_status(String olt_bras_status) {
        this.olt_bras_status = olt_bras_status;
    }

    public String getBrasname() {
        return brasname;
    }

    public void setBrasname(String brasname) {
        this.brasname = brasname;
    }
}
