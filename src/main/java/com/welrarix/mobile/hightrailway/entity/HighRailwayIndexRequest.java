/*
 * A request message that adds a geo id, a geo type and a type code to CommMsgRequest, with plain
 * getters and setters only.
 */
package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class HighRailwayIndexRequest extends CommMsgRequest {

    private String geoId;
    /**
     * geoType and type are primitives and read 0 when never set, while geoId stays null.
     */
    private int geoType;
    private int type;

    public String getGeoId() {
        return geoId;
    }

    public void setGeoId(String geoId) {
        this.geoId = geoId;
    }

    public int getGeoType() {
        return geoType;
    }

    public void setGeoType(int geoType) {
        this.geoType = geoType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
