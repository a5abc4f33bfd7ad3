/*
 * Request carrying a single id string on top of CommMsgRequest, stored without checks.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetFaultOSPnoticeRequest extends CommMsgRequest {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
