/*
 * Carries the inputs of one call: a string plus two int codes, each set through its own plain
 * setter before the object is used.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultsendorgsrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name.
 */
public class InquiryFaultSendOrgSrvRequest implements Serializable {
    private String reserved2;
    /**
     * flowId and operateType are primitives, so an instance that never had them set holds 0, and a
     * reader cannot tell that from a 0 that was set on purpose.
     */
    private int flowId;
    private int operateType;

    public InquiryFaultSendOrgSrvRequest() {
    }

    public String getReserved2() {
        return reserved2;
    }

    public void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
    }

    public int getFlowId() {
        return flowId;
    }

    public void setFlowId(int flowId) {
        this.flowId = flowId;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }
}
