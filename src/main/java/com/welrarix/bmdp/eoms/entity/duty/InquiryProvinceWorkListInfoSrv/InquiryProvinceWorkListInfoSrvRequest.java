package com.welrarix.bmdp.eoms.entity.duty.InquiryProvinceWorkListInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryProvinceWorkListInfoSrvRequest implements Serializable {
    public InquiryProvinceWorkListInfoSrvRequest() {
    }
}
