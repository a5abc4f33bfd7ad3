/*
 * Request naming a table by tableId and narrowing it by areaName, areaType and searchTime.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetExcelListDetailRequest extends CommMsgRequest {

    private String areaName;
    /**
     * A primitive int, so it reads 0 when the caller never sets it; code reading this request sees
     * no difference between that and an explicit 0.
     */
    private int areaType;
    /**
     * A string, not a time type; its format is not checked here.
     */
    private String searchTime;
    private String tableId;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getAreaType() {
        return areaType;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public String getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(String searchTime) {
        this.searchTime = searchTime;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }
}
