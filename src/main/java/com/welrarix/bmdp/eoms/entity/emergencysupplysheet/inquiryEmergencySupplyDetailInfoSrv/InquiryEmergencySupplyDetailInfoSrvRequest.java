package com.welrarix.bmdp.eoms.entity.emergencysupplysheet.inquiryEmergencySupplyDetailInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryEmergencySupplyDetailInfoSrvRequest implements Serializable {
    public InquiryEmergencySupplyDetailInfoSrvRequest() {
    }
}
