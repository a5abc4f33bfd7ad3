package com.welrarix.bmdp.eoms.entity.groupfaultsheet.inquiryGroupFaultAnswerObjSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryGroupFaultAnswerObjInfoSrvResponse implements Serializable {
    public InquiryGroupFaultAnswerObjInfoSrvResponse() {
    }
}
