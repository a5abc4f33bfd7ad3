package com.welrarix.bmdp.eoms.entity.duty.InquiryDutyRecordDetailInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryDutyRecordDetailInfoSrvResponse implements Serializable {
    public InquiryDutyRecordDetailInfoSrvResponse() {
    }
}
