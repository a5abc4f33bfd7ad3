package com.welrarix.bmdp.eoms.entity.groupcomplainsheet.inquirygroupcomplainanswerobjinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryGroupComplainAnswerObjInfoSrvRequest implements Serializable {
    public InquiryGroupComplainAnswerObjInfoSrvRequest() {
    }
}
