package com.welrarix.bmdp.eoms.entity.emergencysupplysheet.importEmergencySupplyRecInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportEmergencySupplyRecInfoSrvRequest implements Serializable {
    public ImportEmergencySupplyRecInfoSrvRequest() {
    }
}
