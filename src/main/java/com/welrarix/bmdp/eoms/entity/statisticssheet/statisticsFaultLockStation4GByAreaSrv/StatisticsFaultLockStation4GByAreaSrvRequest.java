package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultLockStation4GByAreaSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsFaultLockStation4GByAreaSrvRequest implements Serializable {
    public StatisticsFaultLockStation4GByAreaSrvRequest() {
    }
}
