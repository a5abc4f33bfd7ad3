package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import java.util.List;

public class RRUOutOfServiceTopResponse extends CommMsgResponse {

    private List threshold;

    public List getThreshold() {
        return threshold;
    }

    public void setThreshold(List threshold) {
        this.threshold = threshold;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<RRUOutInfo> getDataList() {
        return (List<RRUOutInfo>) super.getDataList();
    }
}
