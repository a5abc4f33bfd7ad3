package com.welrarix.bmdp.eoms.entity.abnormalSheet.statisticsControlByOfficeInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsControlByOfficeInfoSrvRequest implements Serializable {
    public StatisticsControlByOfficeInfoSrvRequest() {
    }
}
