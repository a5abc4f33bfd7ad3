/*
 * Request with company, date, profession and regionId strings on top of CommMsgRequest, each
 * stored unchecked.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetOrderInfoRequest extends CommMsgRequest {

    private String company;
    private String date;
    /**
     * Plain text; ProfessionInfo and Person also carry a profession string, but nothing here ties
     * them together.
     */
    private String profession;
    /**
     * Null is kept as null.
     */
    private String regionId;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
