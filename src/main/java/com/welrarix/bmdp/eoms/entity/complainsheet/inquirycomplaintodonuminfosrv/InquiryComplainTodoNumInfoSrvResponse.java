package com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplaintodonuminfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryComplainTodoNumInfoSrvResponse implements Serializable {
    public InquiryComplainTodoNumInfoSrvResponse() {
    }
}
