package com.welrarix.bmdp.eoms.entity.emergencydrill.inquiryemergencydrilldetailinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryEmergencyDrillDetailInfoSrvRequest implements Serializable {
    public InquiryEmergencyDrillDetailInfoSrvRequest() {
    }
}
