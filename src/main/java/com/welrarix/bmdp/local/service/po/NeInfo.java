/*
 * Row bean with neId, neName, neType and reserved1 strings. PageInquiryNeSrvResponse in the gz
 * package refers to its own package's NeInfo, not to this class.
 */
package com.welrarix.bmdp.local.service.po;

import java.io.Serializable;

public class NeInfo implements Serializable {

    private String neId;
    private String neName;
    private String neType;
    private String reserved1;

    public String getNeId() {
        return neId;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    public String getNeName() {
        return neName;
    }

    public void setNeName(String neName) {
        this.neName = neName;
    }

    public String getNeType() {
        return neType;
    }

    public void setNeType(String neType) {
        this.neType = neType;
    }

    public String getReserved1() {
        return reserved1;
    }

    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }
}
