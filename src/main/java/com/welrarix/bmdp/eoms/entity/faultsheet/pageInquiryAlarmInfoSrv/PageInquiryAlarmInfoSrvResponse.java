package com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryAlarmInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryAlarmInfoSrvResponse implements Serializable {
    public PageInquiryAlarmInfoSrvResponse() {
    }
}
