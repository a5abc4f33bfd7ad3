package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultOutService3GByAreaSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsFaultOutService3GByAreaSrvRequest implements Serializable {
    public StatisticsFaultOutService3GByAreaSrvRequest() {
    }
}
