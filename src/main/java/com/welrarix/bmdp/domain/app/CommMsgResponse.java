/*
 * Holds a success flag, a message and a result list as a Serializable bean, which subclass
 * responses inherit unchanged.
 */
package com.welrarix.bmdp.domain.app;

import java.io.Serializable;
import java.util.List;

/**
 * Base of the broadband responses. serviceFlag starts false.
 */
public class CommMsgResponse implements Serializable {

    private boolean serviceFlag;
    private String serviceMessage;
    /**
     * A raw List, so element types are not checked at compile time; readers must cast each
     * element, and the field is null until set.
     */
    private List dataList;

    public boolean isServiceFlag() {
        return serviceFlag;
    }

    public void setServiceFlag(boolean serviceFlag) {
        this.serviceFlag = serviceFlag;
    }

    public String getServiceMessage() {
        return serviceMessage;
    }

    public void setServiceMessage(String serviceMessage) {
        this.serviceMessage = serviceMessage;
    }

    public List getDataList() {
        return dataList;
    }

    public void setDataList(List dataList) {
        this.dataList = dataList;
    }
}
