package com.welrarix.bmdp.eoms.entity.noticeMessage.pageInquiryMessageHoldListInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryMessageHoldListInfoSrvResponse implements Serializable {
    public PageInquiryMessageHoldListInfoSrvResponse() {
    }
}
