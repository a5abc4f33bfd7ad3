package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultOutServiceRRUByCountrySrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsFaultOutServiceRRUByCountrySrvRequest implements Serializable {
    public StatisticsFaultOutServiceRRUByCountrySrvRequest() {
    }
}
