package com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryFaultSameTeamListInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryFaultSameTeamListInfoSrvResponse implements Serializable {
    public PageInquiryFaultSameTeamListInfoSrvResponse() {
    }
}
