/*
 * Adds one raw HashMap to the common response. Keys and values are unchecked, so readers must cast
 * them.
 */
package com.welrarix.bmdp.adapter4a.entity.nothing;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import java.util.HashMap;

public class GetUserAuthResponse extends CommMsgResponse {

    private HashMap dataMap;

    public HashMap getDataMap() {
        return dataMap;
    }

    public void setDataMap(HashMap dataMap) {
        this.dataMap = dataMap;
    }
}
