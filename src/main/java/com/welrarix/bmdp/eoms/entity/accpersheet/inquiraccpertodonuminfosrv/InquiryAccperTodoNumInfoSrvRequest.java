package com.welrarix.bmdp.eoms.entity.accpersheet.inquiraccpertodonuminfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryAccperTodoNumInfoSrvRequest implements Serializable {
    public InquiryAccperTodoNumInfoSrvRequest() {
    }
}
