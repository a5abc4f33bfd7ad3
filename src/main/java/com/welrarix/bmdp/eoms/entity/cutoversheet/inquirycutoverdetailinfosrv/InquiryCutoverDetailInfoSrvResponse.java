package com.welrarix.bmdp.eoms.entity.cutoversheet.inquirycutoverdetailinfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryCutoverDetailInfoSrvResponse implements Serializable {
    public InquiryCutoverDetailInfoSrvResponse() {
    }
}
