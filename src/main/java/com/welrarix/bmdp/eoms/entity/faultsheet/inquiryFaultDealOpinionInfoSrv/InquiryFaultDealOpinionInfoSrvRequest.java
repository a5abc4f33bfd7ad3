package com.welrarix.bmdp.eoms.entity.faultsheet.inquiryFaultDealOpinionInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryFaultDealOpinionInfoSrvRequest implements Serializable {
    public InquiryFaultDealOpinionInfoSrvRequest() {
    }
}
