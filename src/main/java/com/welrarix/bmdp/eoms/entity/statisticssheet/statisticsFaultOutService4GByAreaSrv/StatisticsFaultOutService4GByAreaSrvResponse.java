package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultOutService4GByAreaSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsFaultOutService4GByAreaSrvResponse implements Serializable {
    public StatisticsFaultOutService4GByAreaSrvResponse() {
    }
}
