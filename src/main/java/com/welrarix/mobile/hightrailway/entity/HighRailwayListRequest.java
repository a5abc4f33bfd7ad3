/*
 * Request extending CommMsgRequest with a string railway id and three ints: area id, area id type
 * and type. The railway id is null when unset, while the three ints default to 0.
 */
package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

/**
 * @desc 高铁列表请求实体
 */

public class HighRailwayListRequest extends CommMsgRequest {
    private String highRailwayId ;
    private int areaId;
    private int areaIdType;
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHighRailwayId() {
        return highRailwayId;
    }

    public void setHighRailwayId(String highRailwayId) {
        this.highRailwayId = highRailwayId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getAreaIdType() {
        return areaIdType;
    }

    public void setAreaIdType(int areaIdType) {
        this.areaIdType = areaIdType;
    }
}
