package com.welrarix.bmdp.eoms.entity.groupcomplainsheet.inquirygroupcomplainhistoryinfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryGroupComplainHistoryInfoSrvResponse implements Serializable {
    public InquiryGroupComplainHistoryInfoSrvResponse() {
    }
}
