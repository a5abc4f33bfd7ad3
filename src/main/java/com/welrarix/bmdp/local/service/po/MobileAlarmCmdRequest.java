/*
 * Request with two strings, ne_type and vendor; the accessor names give the bean properties
 * ne_type and vendor, and neither value is checked.
 */
package com.welrarix.bmdp.local.service.po;

import java.io.Serializable;

public class MobileAlarmCmdRequest implements Serializable {

    private String ne_type;
    private String vendor;

    public String getNe_type() {
        return ne_type;
    }

    public void setNe_type(String ne_type) {
        this.ne_type = ne_type;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
