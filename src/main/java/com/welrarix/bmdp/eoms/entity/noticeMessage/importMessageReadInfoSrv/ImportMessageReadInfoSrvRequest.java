package com.welrarix.bmdp.eoms.entity.noticeMessage.importMessageReadInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class ImportMessageReadInfoSrvRequest implements Serializable {
    public ImportMessageReadInfoSrvRequest() {
    }
}
