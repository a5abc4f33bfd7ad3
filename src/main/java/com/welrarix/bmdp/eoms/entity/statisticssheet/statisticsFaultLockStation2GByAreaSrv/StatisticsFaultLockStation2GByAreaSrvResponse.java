package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultLockStation2GByAreaSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsFaultLockStation2GByAreaSrvResponse implements Serializable {
    public StatisticsFaultLockStation2GByAreaSrvResponse() {
    }
}
