package com.welrarix.bmdp.eoms.entity.commonsheet.changePasswordInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ChangePasswordInfoSrvRequest implements Serializable {
    public ChangePasswordInfoSrvRequest() {
    }
}
