package com.welrarix.bmdp.eoms.entity.base;

import java.io.Serializable;

/**
 * Answer of the work-order import calls (accept, reject, transfer, reply, ...). serviceFlag is
 * "TRUE" or "FALSE"; on "FALSE" serviceMessage says why.
 */
public class CommonSheetResponse implements Serializable {
    private String serviceFlag;
    private String serviceMessage;

    public CommonSheetResponse() {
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
