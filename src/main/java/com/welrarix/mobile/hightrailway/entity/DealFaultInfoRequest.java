/*
 * Request holding one FaultInfo record and a user name on top of the CommMsgRequest fields; both
 * stay null until set.
 */
package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class DealFaultInfoRequest extends CommMsgRequest {

    private FaultInfo faultInfo;
    private String userName;

    public FaultInfo getFaultInfo() {
        return faultInfo;
    }

    public void setFaultInfo(FaultInfo faultInfo) {
        this.faultInfo = faultInfo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
