package com.welrarix.bmdp.eoms.entity.complainsheet.pageInquiryComplainSheetListInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryComplainSheetListInfoSrvRequest implements Serializable {
    public PageInquiryComplainSheetListInfoSrvRequest() {
    }
}
