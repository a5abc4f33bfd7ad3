/*
 * Holds one network element in a list: its id, name, type, city and a reserved1 text field, all
 * Strings that stay null until they are set.
 */
package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;

public class MyNeInfo implements Serializable {

    private String cityName;
    /**
     * JavaBeans decapitalizes the accessor name "NeID" to the property name "neID", which matches
     * the field name here.
     */
    private String neID;
    private String neName;
    private String neType;
    /**
     * This is free text with no fixed meaning in this class, and it is passed through unchanged.
     */
    private String reserved1;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getNeID() {
        return neID;
    }

    public void setNeID(String neID) {
        this.neID = neID;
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
