/*
 * Holds one network element type as a code and a display name, grouped inside
 * GetMajorNeTypeSrvResponse.outMap.
 */
package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;

public class MajorNeTypeInfo implements Serializable {

    /**
     * Under JavaBeans naming, the accessors getNe_type and getNe_type_name give the property names
     * ne_type and ne_type_name, so renaming the fields or accessors changes those names.
     */
    private String ne_type;
    private String ne_type_name;

    public String getNe_type() {
        return ne_type;
    }

    public void setNe_type(String ne_type) {
        this.ne_type = ne_type;
    }

    public String getNe_type_name() {
        return ne_type_name;
    }

    public void setNe_type_name(String ne_type_name) {
        this.ne_type_name = ne_type_name;
    }
}
