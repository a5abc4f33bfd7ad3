package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultOutService4GByCountrySrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsFaultOutService4GByCountrySrvRequest implements Serializable {
    public StatisticsFaultOutService4GByCountrySrvRequest() {
    }
}
