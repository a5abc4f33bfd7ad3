package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultLockStation4GByCountrySrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsFaultLockStation4GByCountrySrvResponse implements Serializable {
    public StatisticsFaultLockStation4GByCountrySrvResponse() {
    }
}
