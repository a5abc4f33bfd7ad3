package com.welrarix.bmdp.eoms.entity.noticeMessage.inquiryMessageDetailInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryMessageDetailInfoSrvResponse implements Serializable {
    public InquiryMessageDetailInfoSrvResponse() {
    }
}
