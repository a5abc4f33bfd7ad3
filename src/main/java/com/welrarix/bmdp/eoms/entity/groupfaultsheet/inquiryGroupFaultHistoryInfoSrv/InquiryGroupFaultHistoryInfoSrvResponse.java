package com.welrarix.bmdp.eoms.entity.groupfaultsheet.inquiryGroupFaultHistoryInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryGroupFaultHistoryInfoSrvResponse implements Serializable {
    public InquiryGroupFaultHistoryInfoSrvResponse() {
    }
}
