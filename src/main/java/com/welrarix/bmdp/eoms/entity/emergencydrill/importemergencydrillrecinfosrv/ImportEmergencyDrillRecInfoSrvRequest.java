package com.welrarix.bmdp.eoms.entity.emergencydrill.importemergencydrillrecinfosrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportEmergencyDrillRecInfoSrvRequest implements Serializable {
    public ImportEmergencyDrillRecInfoSrvRequest() {
    }
}
