package com.welrarix.bmdp.eoms.entity.powermanagementsheet.inquiryPowerManagementDetailInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryPowerManagementDetailInfoSrvRequest implements Serializable {
    public InquiryPowerManagementDetailInfoSrvRequest() {
    }
}
