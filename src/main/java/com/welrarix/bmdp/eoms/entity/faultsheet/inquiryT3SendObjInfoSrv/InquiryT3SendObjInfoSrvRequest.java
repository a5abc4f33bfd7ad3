package com.welrarix.bmdp.eoms.entity.faultsheet.inquiryT3SendObjInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryT3SendObjInfoSrvRequest implements Serializable {
    public InquiryT3SendObjInfoSrvRequest() {
    }
}
