package com.welrarix.bmdp.eoms.entity.groupcomplainsheet.pageinquirygroupcomplainundoinfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryGroupComplainUndoInfoSrvResponse implements Serializable {
    public PageInquiryGroupComplainUndoInfoSrvResponse() {
    }
}
