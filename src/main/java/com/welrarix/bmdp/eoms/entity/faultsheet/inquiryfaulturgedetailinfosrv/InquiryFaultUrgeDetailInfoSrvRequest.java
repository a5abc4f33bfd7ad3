package com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaulturgedetailinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryFaultUrgeDetailInfoSrvRequest implements Serializable {
    public InquiryFaultUrgeDetailInfoSrvRequest() {
    }
}
