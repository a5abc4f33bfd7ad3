package com.welrarix.bmdp.eoms.entity.faultsheet.inquiryFaultT3ObjInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryFaultT3ObjInfoSrvResponse implements Serializable {
    public InquiryFaultT3ObjInfoSrvResponse() {
    }
}
