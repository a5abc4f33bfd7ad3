/*
 * Holds one statistics row: active and file groups, each split into ontime, overtime and total,
 * plus an overall total, with regionId, regionName and areaName to place the row. All ten fields
 * are strings, and the class computes nothing from them.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class OrderStatistics extends BaseBo implements IEmptyObject, Serializable {

    private String activeOntime;
    private String activeOvertime;
    /**
     * No sum is kept between the parts: activeOntime "3" and activeOvertime "4" with activeTotal
     * "9" are stored as given, so a caller cannot assume the total equals the sum of its parts.
     */
    private String activeTotal;
    private String areaName;
    private String fileOntime;
    private String fileOvertime;
    private String fileTotal;
    /**
     * Both regionId and regionName are kept, and nothing here checks that they describe the same
     * region.
     */
    private String regionId;
    private String regionName;
    /**
     * Independent of activeTotal and fileTotal; nothing here derives it from them.
     */
    private String total;

    public String getActiveOntime() {
        return activeOntime;
    }

    public void setActiveOntime(String activeOntime) {
        this.activeOntime = activeOntime;
    }

    public String getActiveOvertime() {
        return activeOvertime;
    }

    public void setActiveOvertime(String activeOvertime) {
        this.activeOvertime = activeOvertime;
    }

    public String getActiveTotal() {
        return activeTotal;
    }

    public void setActiveTotal(String activeTotal) {
        this.activeTotal = activeTotal;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getFileOntime() {
        return fileOntime;
    }

    public void setFileOntime(String fileOntime) {
        this.fileOntime = fileOntime;
    }

    public String getFileOvertime() {
        return fileOvertime;
    }

    public void setFileOvertime(String fileOvertime) {
        this.fileOvertime = fileOvertime;
    }

    public String getFileTotal() {
        return fileTotal;
    }

    public void setFileTotal(String fileTotal) {
        this.fileTotal = fileTotal;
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

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
