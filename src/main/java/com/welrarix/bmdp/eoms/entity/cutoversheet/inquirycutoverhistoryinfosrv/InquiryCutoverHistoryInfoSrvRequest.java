package com.welrarix.bmdp.eoms.entity.cutoversheet.inquirycutoverhistoryinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryCutoverHistoryInfoSrvRequest implements Serializable {
    public InquiryCutoverHistoryInfoSrvRequest() {
    }
}
