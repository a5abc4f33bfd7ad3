/*
 * Describes one NE record: its id and name, status and class, vendor, city and province, a
 * distance, and two sets of coordinates. Every field has a plain accessor over the reserved fields
 * of the core BaseBo, and no value is derived from another.
 */
package com.welrarix.bmdp.core.pojo.resouce;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class NeInfo extends BaseBo implements IEmptyObject, Serializable {

    /**
     * baiduLatitude and baiduLongitude are doubles, while latitude and longitude below are ints,
     * so the two pairs are stored independently and nothing here converts one into the other.
     */
    private double baiduLatitude;
    private double baiduLongitude;
    private String cityName;
    /**
     * distance is text, not a number, and it is stored as given rather than computed from the
     * coordinates.
     */
    private String distance;
    /**
     * As ints, latitude and longitude hold no fractional part and read 0 when unset, which cannot
     * be told apart from a real value of 0.
     */
    private int latitude;
    private int longitude;
    private String neId;
    /**
     * neIdCar is an int while neId is a String, and neNameCar sits beside neName; each paired
     * field is set separately and is never derived from the other here.
     */
    private int neIdCar;
    private String neName;
    private String neNameCar;
    /**
     * neStatus and objectClass are plain ints with no range check, and an unset value reads 0.
     */
    private int neStatus;
    private int objectClass;
    private String objectName;
    /**
     * proviceId and proviceName keep this spelling in their accessors too, so a rename must change
     * the field and its methods together.
     */
    private String proviceId;
    private String proviceName;
    private String vendorName;

    public double getBaiduLatitude() {
        return baiduLatitude;
    }

    public void setBaiduLatitude(double baiduLatitude) {
        this.baiduLatitude = baiduLatitude;
    }

    public double getBaiduLongitude() {
        return baiduLongitude;
    }

    public void setBaiduLongitude(double baiduLongitude) {
        this.baiduLongitude = baiduLongitude;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getLatitude() {
        return latitude;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public String getNeId() {
        return neId;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    public int getNeIdCar() {
        return neIdCar;
    }

    public void setNeIdCar(int neIdCar) {
        this.neIdCar = neIdCar;
    }

    public String getNeName() {
        return neName;
    }

    public void setNeName(String neName) {
        this.neName = neName;
    }

    public String getNeNameCar() {
        return neNameCar;
    }

    public void setNeNameCar(String neNameCar) {
        this.neNameCar = neNameCar;
    }

    public int getNeStatus() {
        return neStatus;
    }

    public void setNeStatus(int neStatus) {
        this.neStatus = neStatus;
    }

    public int getObjectClass() {
        return objectClass;
    }

    public void setObjectClass(int objectClass) {
        this.objectClass = objectClass;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getProviceId() {
        return proviceId;
    }

    public void setProviceId(String proviceId) {
        this.proviceId = proviceId;
    }

    public String getProviceName() {
        return proviceName;
    }

    public void setProviceName(String proviceName) {
        this.proviceName = proviceName;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }
}
