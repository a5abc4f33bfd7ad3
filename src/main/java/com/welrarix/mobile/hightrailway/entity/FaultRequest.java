/*
 * A request message that adds an area id type, a type code and a string value to the fields it
 * inherits from CommMsgRequest.
 */
package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class FaultRequest extends CommMsgRequest {

    /**
     * Primitive int, so an unset value reads as 0, never null.
     */
    private int areaIdType;
    private int type;
    private String value;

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
