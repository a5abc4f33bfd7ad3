package com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryFaultSameTeamListInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryFaultSameTeamListInfoSrvRequest implements Serializable {
    public PageInquiryFaultSameTeamListInfoSrvRequest() {
    }
}
