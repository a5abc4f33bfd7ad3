package com.welrarix.bmdp.eoms.entity.problemcomplaint.inquiryunhandledsheetlistinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryUnhandledSheetListInfoSrvRequest implements Serializable {
    public InquiryUnhandledSheetListInfoSrvRequest() {
    }
}
