/*
 * Serializable query naming a report by reportId, an int reportLevel, a rowId, a userId and a
 * startTime to endTime range. Compared with YnDetailRequest, it adds reportLevel and userId and
 * has no colId.
 */
package com.welrarix.bmdp.ynstat.po;

import java.io.Serializable;

public class YnStatRequest implements Serializable {

    /**
     * The times are plain Strings with no ordering check.
     */
    private String endTime;
    private String reportId;
    /**
     * reportLevel reads 0 until set, and this class gives no meaning to its values.
     */
    private int reportLevel;
    private String rowId;
    private String startTime;
    private String userId;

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

    public int getReportLevel() {
        return reportLevel;
    }

    public void setReportLevel(int reportLevel) {
        this.reportLevel = reportLevel;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
