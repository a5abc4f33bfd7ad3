package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultLockStation3GByCountrySrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsFaultLockStation3GByCountrySrvRequest implements Serializable {
    public StatisticsFaultLockStation3GByCountrySrvRequest() {
    }
}
