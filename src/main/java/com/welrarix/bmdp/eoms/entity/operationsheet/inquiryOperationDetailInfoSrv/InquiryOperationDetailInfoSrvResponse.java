package com.welrarix.bmdp.eoms.entity.operationsheet.inquiryOperationDetailInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryOperationDetailInfoSrvResponse implements Serializable {
    public InquiryOperationDetailInfoSrvResponse() {
    }
}
