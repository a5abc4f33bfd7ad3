/*
 * Request with cellId and regionId strings and two int fields, type and wireLess.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetAlarmNeinfoListRequest extends CommMsgRequest {

    private String cellId;
    private String regionId;
    /**
     * As primitive ints, type and wireLess read 0 when never set, so code reading this object sees
     * no difference between an absent value and an explicit 0.
     */
    private int type;
    private int wireLess;

    public String getCellId() {
        return cellId;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWireLess() {
        return wireLess;
    }

    public void setWireLess(int wireLess) {
        this.wireLess = wireLess;
    }
}
