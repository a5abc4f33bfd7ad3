package com.welrarix.bmdp.eoms.entity.faultsheet.inquiryT3SendObjInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryT3SendObjInfoSrvResponse implements Serializable {
    public InquiryT3SendObjInfoSrvResponse() {
    }
}
