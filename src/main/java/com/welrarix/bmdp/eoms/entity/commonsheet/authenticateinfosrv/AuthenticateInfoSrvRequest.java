package com.welrarix.bmdp.eoms.entity.commonsheet.authenticateinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class AuthenticateInfoSrvRequest implements Serializable {
    public AuthenticateInfoSrvRequest() {
    }
}
