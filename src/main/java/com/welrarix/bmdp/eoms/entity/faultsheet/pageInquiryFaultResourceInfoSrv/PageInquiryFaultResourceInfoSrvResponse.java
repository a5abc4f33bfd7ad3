package com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryFaultResourceInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. serviceFlag is "TRUE" or "FALSE";
 * on "FALSE" serviceMessage says why.
 */
public class PageInquiryFaultResourceInfoSrvResponse implements Serializable {
    private String serviceFlag;
    private String serviceMessage;

    public PageInquiryFaultResourceInfoSrvResponse() {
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
