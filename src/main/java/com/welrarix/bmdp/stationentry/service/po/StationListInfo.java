/*
 * Serializable station row with an intId, objClass, userLabel and two reserved text fields, all
 * held as Strings.
 */
package com.welrarix.bmdp.stationentry.service.po;

import java.io.Serializable;

public class StationListInfo implements Serializable {

    /**
     * intId is kept as a String and is never parsed here, so it may hold any text.
     */
    private String intId;
    private String objClass;
    /**
     * Only reserved2 and reserved3 exist in this class, and neither is given a meaning here.
     */
    private String reserved2;
    private String reserved3;
    private String userLabel;

    public String getIntId() {
        return intId;
    }

    public void setIntId(String intId) {
        this.intId = intId;
    }

    public String getObjClass() {
        return objClass;
    }

    public void setObjClass(String objClass) {
        this.objClass = objClass;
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

    public String getUserLabel() {
        return userLabel;
    }

    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }
}
