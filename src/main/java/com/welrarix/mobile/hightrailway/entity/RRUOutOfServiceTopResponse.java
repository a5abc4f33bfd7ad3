package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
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
        return (List<RRUOutInfo>) super.getDataList();
    }
}
