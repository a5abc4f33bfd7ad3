package com.welrarix.bmdp.eoms.entity.duty.PageInquiryDutyRecordListInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryDutyRecordListInfoSrvResponse implements Serializable {
    public PageInquiryDutyRecordListInfoSrvResponse() {
    }
}
