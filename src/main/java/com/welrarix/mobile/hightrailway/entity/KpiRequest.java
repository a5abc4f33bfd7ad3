/*
 * Request carrying one indexIds string; nothing here splits or checks it, so its format is fixed
 * by the code that reads it.
 */
package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

/**
 * KPI请求实体类
 */
public class KpiRequest extends CommMsgRequest {
    private String indexIds;

    public String getIndexIds() {
        return indexIds;
    }

    public void setIndexIds(String indexIds) {
        this.indexIds = indexIds;
    }

}
