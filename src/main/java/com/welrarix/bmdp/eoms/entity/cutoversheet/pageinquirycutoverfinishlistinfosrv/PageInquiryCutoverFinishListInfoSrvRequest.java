package com.welrarix.bmdp.eoms.entity.cutoversheet.pageinquirycutoverfinishlistinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryCutoverFinishListInfoSrvRequest implements Serializable {
    public PageInquiryCutoverFinishListInfoSrvRequest() {
    }
}
