package com.welrarix.bmdp.eoms.entity.complainsheet.inquiryComplainSheetInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryComplainSheetInfoSrvResponse implements Serializable {
    public InquiryComplainSheetInfoSrvResponse() {
    }
}
