package com.welrarix.bmdp.eoms.entity.commonsheet.inquiryTransferOrgInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryTransferOrgInfoSrvResponse implements Serializable {
    public InquiryTransferOrgInfoSrvResponse() {
    }
}
