package com.welrarix.bmdp.eoms.entity.duty.InquiryDutyRecordDetailInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryDutyRecordDetailInfoSrvRequest implements Serializable {
    public InquiryDutyRecordDetailInfoSrvRequest() {
    }
}
