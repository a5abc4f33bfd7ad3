/*
 * Carries the result of a preprocessing call: a text flag and message, plus a list of ParseInfo
 * pairs that each hold a source message and its processed form.
 */
package com.welrarix.bmdp.alarmpreprocessing.po;

import java.io.Serializable;
import java.util.List;

public class AlarmPreprocessingSrvResponse implements Serializable {

    /**
     * The list is stored and returned as the same reference, not copied, and it is null until set,
     * so readers must check it before iterating.
     */
    private List<ParseInfo> parseInfoList;
    private String serviceFlag;
    private String serviceMessage;

    public List<ParseInfo> getParseInfoList() {
        return parseInfoList;
    }

    public void setParseInfoList(List<ParseInfo> parseInfoList) {
        this.parseInfoList = parseInfoList;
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
