package com.welrarix.bmdp.eoms.entity.cutoversheet.pageinquirycutoverfinishlistinfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryCutoverFinishListInfoSrvResponse implements Serializable {
    public PageInquiryCutoverFinishListInfoSrvResponse() {
    }
}
