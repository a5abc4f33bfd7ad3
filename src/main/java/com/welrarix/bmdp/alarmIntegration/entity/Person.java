/*
 * Holds a row for a region and profession with exact, standard and rate strings, plus regionId,
 * regionName and areaName to place it.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class Person extends BaseBo implements IEmptyObject, Serializable {

    private String areaName;
    private String exact;
    /**
     * Plain text; the profession strings in ProfessionInfo and GetOrderInfoRequest are not tied to
     * it by anything here.
     */
    private String profession;
    /**
     * Stored as text: nothing here computes rate from exact and standard, so exact "8", standard
     * "10" and rate "50%" are all kept unchanged with no consistency check.
     */
    private String rate;
    private String regionId;
    private String regionName;
    private String standard;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getExact() {
        return exact;
    }

    public void setExact(String exact) {
        this.exact = exact;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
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

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }
}
