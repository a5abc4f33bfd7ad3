/*
 * Holds one indexName paired with its indexNum, both strings.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class NetworkInfo extends BaseBo implements IEmptyObject, Serializable {

    private String indexName;
    /**
     * Stored as text, so "12.5" and "12,5" are both accepted; nothing here parses it.
     */
    private String indexNum;

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public String getIndexNum() {
        return indexNum;
    }

    public void setIndexNum(String indexNum) {
        this.indexNum = indexNum;
    }
}
