package com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaulttodonuminfo;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryFaultTodoNumInfoSrvRequest implements Serializable {
    public InquiryFaultTodoNumInfoSrvRequest() {
    }
}
