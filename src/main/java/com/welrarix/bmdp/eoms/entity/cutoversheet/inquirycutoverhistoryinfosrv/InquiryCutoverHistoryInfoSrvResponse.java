package com.welrarix.bmdp.eoms.entity.cutoversheet.inquirycutoverhistoryinfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryCutoverHistoryInfoSrvResponse implements Serializable {
    public InquiryCutoverHistoryInfoSrvResponse() {
    }
}
