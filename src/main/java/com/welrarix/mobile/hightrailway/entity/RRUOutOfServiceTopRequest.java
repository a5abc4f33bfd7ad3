/*
 * Carries the parameters of a top-list query: an area id and two int selectors, areaIdType and
 * neType. All three default to 0, so an omitted value cannot be told apart from an explicit 0.
 */
package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

/*********************
 * 获取高铁，市公司,RRU退服小区TOP请求信息实体类
 */
public class RRUOutOfServiceTopRequest extends CommMsgRequest {

    private int areaId;
    private int areaIdType;
    private int neType;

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

    public int getNeType() {
        return neType;
    }

    public void setNeType(int neType) {
        this.neType = neType;
    }
}
