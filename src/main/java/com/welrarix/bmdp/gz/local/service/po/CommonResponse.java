/*
 * Holds the status text and message that every response type in this package extends.
 */
package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;

/**
 * Base of the responses of these services: serviceFlag is text ("true"/"false").
 */
public class CommonResponse implements Serializable {

    /**
     * This is a String, not a boolean, so callers compare text, and String.equals is
     * case-sensitive.
     */
    private String serviceFlag;
    private String serviceMessage;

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
