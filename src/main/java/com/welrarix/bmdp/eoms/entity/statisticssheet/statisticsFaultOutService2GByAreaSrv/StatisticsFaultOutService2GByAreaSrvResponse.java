package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultOutService2GByAreaSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsFaultOutService2GByAreaSrvResponse implements Serializable {
    public StatisticsFaultOutService2GByAreaSrvResponse() {
    }
}
