package com.welrarix.bmdp.eoms.entity.softchange.inquirysoftchangetodonuminfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquirySoftChangeTodoNumInfoSrvResponse implements Serializable {
    public InquirySoftChangeTodoNumInfoSrvResponse() {
    }
}
