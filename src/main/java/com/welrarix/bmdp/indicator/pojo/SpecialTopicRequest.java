/*
 * Request carrying two strings, areaId and flag, stored and returned unchanged; flag is text, not
 * a boolean.
 */
package com.welrarix.bmdp.indicator.pojo;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class SpecialTopicRequest extends CommMsgRequest {

    private String areaId;
    private String flag;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
