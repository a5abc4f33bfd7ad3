package com.welrarix.bmdp.eoms.entity.groupfaultsheet.pageInquiryGroupFaultFinishListSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryGroupFaultFinishListSrvResponse implements Serializable {
    public PageInquiryGroupFaultFinishListSrvResponse() {
    }
}
