package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultOutService2GByCountrySrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsFaultOutService2GByCountrySrvResponse implements Serializable {
    public StatisticsFaultOutService2GByCountrySrvResponse() {
    }
}
