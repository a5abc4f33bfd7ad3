package com.welrarix.bmdp.eoms.entity.commonsheet.inquirytodonuminfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryTodoNumInfoSrvResponse implements Serializable {
    public InquiryTodoNumInfoSrvResponse() {
    }
}
