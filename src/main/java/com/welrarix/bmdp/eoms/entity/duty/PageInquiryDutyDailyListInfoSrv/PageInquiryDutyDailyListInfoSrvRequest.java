package com.welrarix.bmdp.eoms.entity.duty.PageInquiryDutyDailyListInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryDutyDailyListInfoSrvRequest implements Serializable {
    public PageInquiryDutyDailyListInfoSrvRequest() {
    }
}
