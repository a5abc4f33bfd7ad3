/*
 * A response that carries a list of Threshold entries and exposes the inherited data list typed as
 * RRUOutInfo, with fastjson annotations steering how that list is decoded.
 */
package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.alibaba.fastjson.annotation.JSONField;
import java.util.List;

public class RRUOutOfServiceTopResponse extends CommMsgResponse {

    private List<Threshold> threshold;

    public List<Threshold> getThreshold() {
        return threshold;
    }

    public void setThreshold(List<Threshold> threshold) {
        this.threshold = threshold;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<RRUOutInfo> getDataList() {
        // Unchecked cast: it holds only while every stored element is an RRUOutInfo, so code that
        // sets the list through the untyped setter must keep to that type.
        return (List<RRUOutInfo>) super.getDataList();
    }

    /** The wire codec fills dataList through the typed setter below, so the elements decode as RRUOutInfo. */
    @Override
    @JSONField(deserialize = false)
    public void setDataList(List dataList) {
        super.setDataList(dataList);
    }

    @JSONField(name = "dataList")
    public void setRRUOutInfoList(List<RRUOutInfo> dataList) {
        super.setDataList(dataList);
    }
}
