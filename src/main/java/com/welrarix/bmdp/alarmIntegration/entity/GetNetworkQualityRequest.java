/*
 * Request with date, indexName, sceneName and type strings; it has GetNetworkInfoRequest's fields
 * plus indexName, though the two classes share no code.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetNetworkQualityRequest extends CommMsgRequest {

    private String date;
    /**
     * Any string or null is kept; no list of valid names is checked here.
     */
    private String indexName;
    private String sceneName;
    private String type;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
