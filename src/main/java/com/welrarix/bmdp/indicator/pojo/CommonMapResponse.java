package com.welrarix.bmdp.indicator.pojo;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import java.util.List;

public class CommonMapResponse extends CommMsgResponse {

    private List threshold;

    public List getThreshold() {
        return threshold;
    }

    public void setThreshold(List threshold) {
        this.threshold = threshold;
    }
}
