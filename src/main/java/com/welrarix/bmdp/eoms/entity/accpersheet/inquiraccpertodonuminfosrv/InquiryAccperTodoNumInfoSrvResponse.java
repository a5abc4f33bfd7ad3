package com.welrarix.bmdp.eoms.entity.accpersheet.inquiraccpertodonuminfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryAccperTodoNumInfoSrvResponse implements Serializable {
    public InquiryAccperTodoNumInfoSrvResponse() {
    }
}
