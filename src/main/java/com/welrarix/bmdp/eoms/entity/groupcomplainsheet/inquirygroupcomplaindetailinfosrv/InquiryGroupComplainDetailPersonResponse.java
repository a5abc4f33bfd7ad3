package com.welrarix.bmdp.eoms.entity.groupcomplainsheet.inquirygroupcomplaindetailinfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryGroupComplainDetailPersonResponse implements Serializable {
    public InquiryGroupComplainDetailPersonResponse() {
    }
}
