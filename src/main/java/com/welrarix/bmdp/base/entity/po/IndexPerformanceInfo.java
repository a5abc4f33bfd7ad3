/*
 * Holds one indicator reading, with name, type, value, unit and time, all as plain strings and
 * with no base class beyond Serializable.
 */
package com.welrarix.bmdp.base.entity.po;

import java.io.Serializable;

public class IndexPerformanceInfo implements Serializable {

    private String indexName;
    private String indexType;
    /**
     * indexValue is text and can hold any format, so a caller that computes with it must parse it
     * and handle null or non-numeric values.
     */
    private String indexValue;
    private String time;
    private String unit;

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public String getIndexType() {
        return indexType;
    }

    public void setIndexType(String indexType) {
        this.indexType = indexType;
    }

    public String getIndexValue() {
        return indexValue;
    }

    public void setIndexValue(String indexValue) {
        this.indexValue = indexValue;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
