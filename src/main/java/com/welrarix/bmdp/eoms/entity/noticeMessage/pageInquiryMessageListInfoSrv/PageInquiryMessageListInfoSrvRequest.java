package com.welrarix.bmdp.eoms.entity.noticeMessage.pageInquiryMessageListInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryMessageListInfoSrvRequest implements Serializable {
    public PageInquiryMessageListInfoSrvRequest() {
    }
}
