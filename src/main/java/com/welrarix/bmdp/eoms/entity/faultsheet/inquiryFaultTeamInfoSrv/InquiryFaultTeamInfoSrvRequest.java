package com.welrarix.bmdp.eoms.entity.faultsheet.inquiryFaultTeamInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryFaultTeamInfoSrvRequest implements Serializable {
    public InquiryFaultTeamInfoSrvRequest() {
    }
}
