package com.welrarix.bmdp.eoms.entity.noticeMessage.pageInquiryMessageListInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryMessageListInfoSrvResponse implements Serializable {
    public PageInquiryMessageListInfoSrvResponse() {
    }
}
