package com.welrarix.bmdp.eoms.entity.datesheet.PageInquiryDateListInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryDateListInfoSrvRequest implements Serializable {
    public PageInquiryDateListInfoSrvRequest() {
    }
}
