/*
 * Holds complaint figures for one date: complaints plus lastMonth and thisMonth, all stored as
 * strings with no parsing.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class DayComplaints extends BaseBo implements IEmptyObject, Serializable {

    private String complaints;
    private String date;
    /**
     * No relation between lastMonth, thisMonth and complaints is computed or checked here; each is
     * set on its own, so a caller comparing them must parse them, and Integer.parseInt throws on
     * null or non-numeric text.
     */
    private String lastMonth;
    private String thisMonth;

    public String getComplaints() {
        return complaints;
    }

    public void setComplaints(String complaints) {
        this.complaints = complaints;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(String lastMonth) {
        this.lastMonth = lastMonth;
    }

    public String getThisMonth() {
        return thisMonth;
    }

    public void setThisMonth(String thisMonth) {
        this.thisMonth = thisMonth;
    }
}
