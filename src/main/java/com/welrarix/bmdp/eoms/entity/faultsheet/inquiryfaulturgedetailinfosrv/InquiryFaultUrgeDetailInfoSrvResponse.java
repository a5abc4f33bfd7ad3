package com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaulturgedetailinfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryFaultUrgeDetailInfoSrvResponse implements Serializable {
    public InquiryFaultUrgeDetailInfoSrvResponse() {
    }
}
