package com.welrarix.bmdp.eoms.entity.cutoversheet.pageInquiryCutoverToReadListInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryCutoverToReadListResponse implements Serializable {
    public PageInquiryCutoverToReadListResponse() {
    }
}
