/*
 * Response body that adds three maps to CommMsgResponse, each from string keys to lists of
 * IndexInfo: one for the current trend, one per area and one for the daily trend.
 */
package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.core.pojo.index.IndexInfo;

import java.util.List;
import java.util.Map;

/**
 * @description: 流量
 */
public class FlowResponse extends CommMsgResponse {
    /**
     * Each map is null until set. Setters store the given map itself and getters hand that same
     * map back, so later changes made by either side are shared.
     */
    private Map<String,List<IndexInfo>> trendCurrentMap;
    private Map<String,List<IndexInfo>> areaMap;
    private Map<String,List<IndexInfo>> trendDailyMap;

    public Map<String, List<IndexInfo>> getTrendCurrentMap() {
        return trendCurrentMap;
    }

    public void setTrendCurrentMap(Map<String, List<IndexInfo>> trendCurrentMap) {
        this.trendCurrentMap = trendCurrentMap;
    }

    public Map<String, List<IndexInfo>> getAreaMap() {
        return areaMap;
    }

    public void setAreaMap(Map<String, List<IndexInfo>> areaMap) {
        this.areaMap = areaMap;
    }

    public Map<String, List<IndexInfo>> getTrendDailyMap() {
        return trendDailyMap;
    }

    public void setTrendDailyMap(Map<String, List<IndexInfo>> trendDailyMap) {
        this.trendDailyMap = trendDailyMap;
    }
}
