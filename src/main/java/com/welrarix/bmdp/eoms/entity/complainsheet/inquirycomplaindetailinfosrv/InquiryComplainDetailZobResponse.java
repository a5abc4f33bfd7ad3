package com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplaindetailinfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryComplainDetailZobResponse implements Serializable {
    public InquiryComplainDetailZobResponse() {
    }
}
