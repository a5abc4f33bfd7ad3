/*
 * Pairs a source message with its processed form as two plain strings; nothing here links the two
 * or checks that both are set.
 */
package com.welrarix.bmdp.alarmpreprocessing.po;

import java.io.Serializable;

public class ParseInfo implements Serializable {

    private String procMessage;
    private String sourceMessage;

    public String getProcMessage() {
        return procMessage;
    }

    public void setProcMessage(String procMessage) {
        this.procMessage = procMessage;
    }

    public String getSourceMessage() {
        return sourceMessage;
    }

    public void setSourceMessage(String sourceMessage) {
        this.sourceMessage = sourceMessage;
    }
}
