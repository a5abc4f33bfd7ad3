/*
 * Serializable row giving a region name, a city name and a PON name together with two field pairs,
 * ftthOun with ftthUser and ftthbOun with ftthbUser, all held as strings.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

public class ONUDetail extends BaseBo implements IEmptyObject, Serializable {

    /**
     * Region and city are free-text names; nothing here links them to IDs or checks that the city
     * belongs to the region.
     */
    private String regionName;
    private String cityName;
    private String ponName;
    /**
     * ftthOun pairs with ftthUser, and ftthbOun pairs with ftthbUser; keep any new column in step
     * across both pairs.
     */
    private String ftthOun;
    private String ftthUser;
    private String ftthbOun;
    private String ftthbUser;

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPonName() {
        return ponName;
    }

    public void setPonName(String ponName) {
        this.ponName = ponName;
    }

    public String getFtthOun() {
        return ftthOun;
    }

    public void setFtthOun(String ftthOun) {
        this.ftthOun = ftthOun;
    }

    public String getFtthUser() {
        return ftthUser;
    }

    public void setFtthUser(String ftthUser) {
        this.ftthUser = ftthUser;
    }

    public String getFtthbOun() {
        return ftthbOun;
    }

    public void setFtthbOun(String ftthbOun) {
        this.ftthbOun = ftthbOun;
    }

    public String getFtthbUser() {
        return ftthbUser;
    }

    /**
     * Like every setter here, it stores the value unchecked, so null and non-numeric text pass
     * through.
     */
    public void setFtthbUser(String ftthbUser) {
        this.ftthbUser = ftthbUser;
    }
}
