/*
 * Serializable query naming a report by reportId, a row and column by rowId and colId, and a
 * startTime to endTime range, all as Strings.
 */
package com.welrarix.bmdp.ynstat.po;

import java.io.Serializable;

public class YnDetailRequest implements Serializable {

    private String colId;
    /**
     * The range bounds are neither parsed nor ordered here, so an endTime before startTime is
     * stored as given.
     */
    private String endTime;
    private String reportId;
    private String rowId;
    private String startTime;

    public String getColId() {
        return colId;
    }

    public void setColId(String colId) {
        this.colId = colId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
