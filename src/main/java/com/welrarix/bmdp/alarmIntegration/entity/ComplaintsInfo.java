/*
 * Serializable row for one businessType holding lastWeek, thisWeek and ratio values plus a
 * linkCondition. Every value, including the weekly figures and the ratio, is a String, so any
 * arithmetic or comparison needs parsing first.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

public class ComplaintsInfo extends BaseBo implements IEmptyObject,Serializable {
    private String businessType;
    private String lastWeek;
    private String thisWeek;
    private String ratio;
    /**
     * Same field name as the one sent by GetComplaintsInfoRequest and GetDayComplaintsRequest.
     */
    private String linkCondition;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getLastWeek() {
        return lastWeek;
    }

    public void setLastWeek(String lastWeek) {
        this.lastWeek = lastWeek;
    }

    public String getThisWeek() {
        return thisWeek;
    }

    public void setThisWeek(String thisWeek) {
        this.thisWeek = thisWeek;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getLinkCondition() {
        return linkCondition;
    }

    public void setLinkCondition(String linkCondition) {
        this.linkCondition = linkCondition;
    }
}
