package com.welrarix.bmdp.eoms.entity.alarmsheet.inquiryAlarmInfoSrv;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the work-order service call of the same name. serviceFlag is "TRUE" or "FALSE";
 * on "FALSE" serviceMessage says why.
 */
public class InquiryAlarmInfoSrvResponse implements Serializable {
    private String serviceFlag;
    private String serviceMessage;
    private List<InquiryAlarmInfo> inquiryAlarmInfo;

    public InquiryAlarmInfoSrvResponse() {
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

    public List<InquiryAlarmInfo> getInquiryAlarmInfo() {
        return inquiryAlarmInfo;
    }

    public void setInquiryAlarmInfo(List<InquiryAlarmInfo> inquiryAlarmInfo) {
        this.inquiryAlarmInfo = inquiryAlarmInfo;
    }
}
