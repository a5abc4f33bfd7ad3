package com.welrarix.bmdp.eoms.entity.problemcomplaint.inquirysheethistoryviewinfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquirySheetHistoryViewInfoSrvResponse implements Serializable {
    public InquirySheetHistoryViewInfoSrvResponse() {
    }
}
