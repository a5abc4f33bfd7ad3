package com.welrarix.bmdp.core.pojo.common;

import java.io.Serializable;

/**
 * Base of the plain data objects: the free reserved fields every record carries.
 */
public class BaseBo implements Serializable {

    private String reserved1;
    private String reserved5;

    public String getReserved1() {
        return reserved1;
    }

    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }

    public String getReserved5() {
        return reserved5;
    }

    public void setReserved5(String reserved5) {
        this.reserved5 = reserved5;
    }
}
