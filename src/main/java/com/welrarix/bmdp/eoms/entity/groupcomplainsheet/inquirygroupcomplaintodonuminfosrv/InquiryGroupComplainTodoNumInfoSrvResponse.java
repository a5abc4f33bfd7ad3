package com.welrarix.bmdp.eoms.entity.groupcomplainsheet.inquirygroupcomplaintodonuminfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryGroupComplainTodoNumInfoSrvResponse implements Serializable {
    public InquiryGroupComplainTodoNumInfoSrvResponse() {
    }
}
