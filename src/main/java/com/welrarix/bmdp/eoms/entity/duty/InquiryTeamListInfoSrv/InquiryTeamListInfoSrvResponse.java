package com.welrarix.bmdp.eoms.entity.duty.InquiryTeamListInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryTeamListInfoSrvResponse implements Serializable {
    public InquiryTeamListInfoSrvResponse() {
    }
}
