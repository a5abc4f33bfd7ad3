/*
 * Serializable reply with a service flag, a service message and a typed list of YnDetailPo rows.
 */
package com.welrarix.bmdp.ynstat.po;

import java.io.Serializable;
import java.util.List;

public class YnDetailResponse implements Serializable {

    /**
     * The list reference is stored and returned as given; it stays null until set, which differs
     * from an empty list.
     */
    private List<YnDetailPo> result;
    private String serviceFlag;
    private String serviceMessage;

    public List<YnDetailPo> getResult() {
        return result;
    }

    public void setResult(List<YnDetailPo> result) {
        this.result = result;
    }

    public String getServiceFlag() {
        return serviceFlag;
    }

    public void setServiceFlag(String serviceFlag) {
        this.serviceFlag = serviceFlag;
    }

    public String getServiceMessage() {
        return serviceMessage;
    }

    public void setServiceMessage(String serviceMessage) {
        this.serviceMessage = serviceMessage;
    }
}
