package com.welrarix.bmdp.eoms.entity.emergencydrill.inquiryemergencydrilltodonuminfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryEmergencyDrillTodoNumInfoSrvRequest implements Serializable {
    public InquiryEmergencyDrillTodoNumInfoSrvRequest() {
    }
}
