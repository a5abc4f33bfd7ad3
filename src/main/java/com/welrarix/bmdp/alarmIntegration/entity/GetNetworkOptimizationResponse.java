/*
 * Reply object that carries, besides the CommMsgResponse members, a map from string keys to lists
 * of NetworkOptimization records, read and written as one reference.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

import java.util.List;
import java.util.Map;

public class GetNetworkOptimizationResponse extends CommMsgResponse {

    private Map<String, List<NetworkOptimization>> dataMap;

    public Map<String, List<NetworkOptimization>> getDataMap() {
        return dataMap;
    }

    public void setDataMap(Map<String, List<NetworkOptimization>> dataMap) {
        this.dataMap = dataMap;
    }
}
