/*
 * Request carrying a single regionName string, a name rather than the regionId used by several
 * other requests here.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetONUDetailRequest extends CommMsgRequest {

    private String regionName;

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
