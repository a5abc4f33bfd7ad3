/*
 * Reply adding a list of Threshold objects to CommMsgResponse; the setter stores the given list
 * reference, and the list is null until set.
 */
package com.welrarix.bmdp.indicator.pojo;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import java.util.List;

public class CommonMapResponse extends CommMsgResponse {

    private List<Threshold> threshold;

    public List<Threshold> getThreshold() {
        return threshold;
    }

    public void setThreshold(List<Threshold> threshold) {
        this.threshold = threshold;
    }
}
