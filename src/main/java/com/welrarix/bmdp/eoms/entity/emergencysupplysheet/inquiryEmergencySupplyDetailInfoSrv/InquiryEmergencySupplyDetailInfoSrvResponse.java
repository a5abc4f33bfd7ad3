package com.welrarix.bmdp.eoms.entity.emergencysupplysheet.inquiryEmergencySupplyDetailInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryEmergencySupplyDetailInfoSrvResponse implements Serializable {
    public InquiryEmergencySupplyDetailInfoSrvResponse() {
    }
}
