/*
 * Request that adds three ints to CommMsgRequest: area id, area id type and type. Any of them left
 * unset reads as 0.
 */
package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

/**
 * @description: 高铁通用地图请求实体类
 */
public class CommonMapRequest extends CommMsgRequest {

    private int areaId;
    private int areaIdType;
    private int type;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
