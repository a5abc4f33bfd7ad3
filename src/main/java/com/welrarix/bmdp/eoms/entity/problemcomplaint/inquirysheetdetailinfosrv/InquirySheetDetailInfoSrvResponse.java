package com.welrarix.bmdp.eoms.entity.problemcomplaint.inquirysheetdetailinfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquirySheetDetailInfoSrvResponse implements Serializable {
    public InquirySheetDetailInfoSrvResponse() {
    }
}
