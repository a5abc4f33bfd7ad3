package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultOutService3GByCountrySrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsFaultOutService3GByCountrySrvRequest implements Serializable {
    public StatisticsFaultOutService3GByCountrySrvRequest() {
    }
}
