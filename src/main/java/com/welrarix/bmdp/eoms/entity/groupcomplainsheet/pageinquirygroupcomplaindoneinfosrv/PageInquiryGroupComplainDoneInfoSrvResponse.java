package com.welrarix.bmdp.eoms.entity.groupcomplainsheet.pageinquirygroupcomplaindoneinfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryGroupComplainDoneInfoSrvResponse implements Serializable {
    public PageInquiryGroupComplainDoneInfoSrvResponse() {
    }
}
