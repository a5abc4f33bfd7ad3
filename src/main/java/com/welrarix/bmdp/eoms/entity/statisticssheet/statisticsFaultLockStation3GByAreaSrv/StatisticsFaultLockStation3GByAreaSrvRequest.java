package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultLockStation3GByAreaSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsFaultLockStation3GByAreaSrvRequest implements Serializable {
    public StatisticsFaultLockStation3GByAreaSrvRequest() {
    }
}
