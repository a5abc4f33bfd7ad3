package com.welrarix.bmdp.eoms.entity.datesheet.InquiryDateDetailInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryDateDetailInfoSrvResponse implements Serializable {
    public InquiryDateDetailInfoSrvResponse() {
    }
}
