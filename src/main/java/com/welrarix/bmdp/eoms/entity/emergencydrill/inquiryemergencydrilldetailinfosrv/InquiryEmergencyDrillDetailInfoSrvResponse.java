package com.welrarix.bmdp.eoms.entity.emergencydrill.inquiryemergencydrilldetailinfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryEmergencyDrillDetailInfoSrvResponse implements Serializable {
    public InquiryEmergencyDrillDetailInfoSrvResponse() {
    }
}
