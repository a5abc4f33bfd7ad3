package com.welrarix.bmdp.eoms.entity.duty.PageInquiryDutyRecordListInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryDutyRecordListInfoSrvRequest implements Serializable {
    public PageInquiryDutyRecordListInfoSrvRequest() {
    }
}
