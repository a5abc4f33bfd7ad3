package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultLockStation2GByCountrySrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsFaultLockStation2GByCountrySrvResponse implements Serializable {
    public StatisticsFaultLockStation2GByCountrySrvResponse() {
    }
}
