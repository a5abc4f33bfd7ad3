package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultLockStation3GByAreaSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsFaultLockStation3GByAreaSrvResponse implements Serializable {
    public StatisticsFaultLockStation3GByAreaSrvResponse() {
    }
}
