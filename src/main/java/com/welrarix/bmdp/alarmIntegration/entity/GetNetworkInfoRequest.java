/*
 * Request with date, sceneName and type strings over CommMsgRequest; GetNetworkQualityRequest has
 * the same three fields plus indexName.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetNetworkInfoRequest extends CommMsgRequest {

    /**
     * Plain text; no date format is enforced.
     */
    private String date;
    private String sceneName;
    private String type;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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
