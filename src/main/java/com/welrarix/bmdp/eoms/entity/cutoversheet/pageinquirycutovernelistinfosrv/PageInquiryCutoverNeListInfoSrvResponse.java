package com.welrarix.bmdp.eoms.entity.cutoversheet.pageinquirycutovernelistinfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryCutoverNeListInfoSrvResponse implements Serializable {
    public PageInquiryCutoverNeListInfoSrvResponse() {
    }
}
