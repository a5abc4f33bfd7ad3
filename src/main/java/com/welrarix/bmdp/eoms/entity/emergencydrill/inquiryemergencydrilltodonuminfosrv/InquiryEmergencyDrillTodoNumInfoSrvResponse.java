package com.welrarix.bmdp.eoms.entity.emergencydrill.inquiryemergencydrilltodonuminfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryEmergencyDrillTodoNumInfoSrvResponse implements Serializable {
    public InquiryEmergencyDrillTodoNumInfoSrvResponse() {
    }
}
