/*
 * Holds one clear-time inquiry result: a status flag and message plus a list of
 * PageInquiryAlarmClearTimeInfo rows, each carrying one clear time. Values enter only through the
 * setters and come back as stored.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryAlarmClearTimeInfoSrv;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the work-order service call of the same name. serviceFlag is "TRUE" or "FALSE";
 * on "FALSE" serviceMessage says why.
 */
public class PageInquiryAlarmClearTimeInfoSrvResponse implements Serializable {
    private String serviceFlag;
    private String serviceMessage;
    private List<PageInquiryAlarmClearTimeInfo> outputCollectionList;

    public PageInquiryAlarmClearTimeInfoSrvResponse() {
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

    public List<PageInquiryAlarmClearTimeInfo> getOutputCollectionList() {
        return outputCollectionList;
    }

    public void setOutputCollectionList(List<PageInquiryAlarmClearTimeInfo> outputCollectionList) {
        this.outputCollectionList = outputCollectionList;
    }
}
