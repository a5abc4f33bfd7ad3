/*
 * A request message that adds an area id, an area id type and a type code to CommMsgRequest.
 */
package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class HighRailwayMapRequest extends CommMsgRequest {

    /**
     * Boxed Integer, unlike the int fields of the other requests here, so each of the three fields
     * can be null when the caller leaves it unset.
     */
    private Integer areaId;
    private Integer areaIdType;
    private Integer type;

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public Integer getAreaIdType() {
        return areaIdType;
    }

    public void setAreaIdType(Integer areaIdType) {
        this.areaIdType = areaIdType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
