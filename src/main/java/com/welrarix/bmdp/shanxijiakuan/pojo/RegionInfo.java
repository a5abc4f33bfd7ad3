/*
 * Serializable description of a region by id, name and department name, plus an int dimRegion
 * value, all set and read directly.
 */
package com.welrarix.bmdp.shanxijiakuan.pojo;

import java.io.Serializable;

public class RegionInfo implements Serializable {

    private String departName;
    /**
     * dimRegion is an int, so it reads 0 until set, and a 0 from a caller looks the same as an
     * unset value.
     */
    private int dimRegion;
    private String regionId;
    private String regionName;

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public int getDimRegion() {
        return dimRegion;
    }

    public void setDimRegion(int dimRegion) {
        this.dimRegion = dimRegion;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
