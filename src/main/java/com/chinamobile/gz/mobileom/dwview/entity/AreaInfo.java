/*
 * Pairs an area's display name with its region id, both set in the constructor and each
 * replaceable through its setter; no check is made on either value.
 */
package com.chinamobile.gz.mobileom.dwview.entity;

public class AreaInfo {
    private String areaName;
    private String areaRegionId;

    public AreaInfo(String areaName, String areaRegionId) {
        this.areaName = areaName;
        this.areaRegionId = areaRegionId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaRegionId() {
        return areaRegionId;
    }

    public void setAreaRegionId(String areaRegionId) {
        this.areaRegionId = areaRegionId;
    }
}
