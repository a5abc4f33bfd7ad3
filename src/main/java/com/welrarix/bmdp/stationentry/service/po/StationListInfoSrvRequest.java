/*
 * Serializable request carrying an operateUserId, a stationName and four reserved text fields, all
 * set and read through plain accessors with no checks.
 */
package com.welrarix.bmdp.stationentry.service.po;

import java.io.Serializable;

public class StationListInfoSrvRequest implements Serializable {

    /**
     * Both operateUserId and stationName may stay null, since nothing here requires either one.
     */
    private String operateUserId;
    /**
     * The reserved fields carry no meaning in this class; their use depends on the code that fills
     * them.
     */
    private String reserved1;
    private String reserved2;
    private String reserved3;
    private String reserved4;
    private String stationName;

    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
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

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
