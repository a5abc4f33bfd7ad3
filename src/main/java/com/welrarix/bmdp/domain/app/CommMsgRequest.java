/*
 * Holds the string fields that each request subclass in this package inherits, with one getter and
 * one setter per field and no checks. Every field is null until it is set.
 */
package com.welrarix.bmdp.domain.app;

import java.io.Serializable;

/**
 * Base of the app-centre and broadband requests: the caller and five free reserved fields.
 */
public class CommMsgRequest implements Serializable {

    /**
     * Declared once here, so every subclass request carries it without redeclaring it.
     */
    private String opUserId;
    /**
     * The five reserved fields have no meaning in this class; whatever a caller stores in them is
     * returned unchanged by the matching getter.
     */
    private String reserved1;
    private String reserved2;
    private String reserved3;
    private String reserved4;
    private String reserved5;

    public String getOpUserId() {
        return opUserId;
    }

    public void setOpUserId(String opUserId) {
        this.opUserId = opUserId;
    }

    public String getReserved1() {
        return reserved1;
    }

    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }

    public String getReserved2() {
        return reserved2;
    }

    public void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
    }

    public String getReserved3() {
        return reserved3;
    }

    public void setReserved3(String reserved3) {
        this.reserved3 = reserved3;
    }

    public String getReserved4() {
        return reserved4;
    }

    public void setReserved4(String reserved4) {
        this.reserved4 = reserved4;
    }

    public String getReserved5() {
        return reserved5;
    }

    public void setReserved5(String reserved5) {
        this.reserved5 = reserved5;
    }
}
