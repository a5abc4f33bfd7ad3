package com.welrarix.bmdp.eoms.entity.softchange.importsoftchangerecinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportSoftChangeRecInfoSrvRequest implements Serializable {
    public ImportSoftChangeRecInfoSrvRequest() {
    }
}
