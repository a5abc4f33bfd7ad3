package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultByNetAndCountrySrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsFaultByNetAndCountrySrvRequest implements Serializable {
    public StatisticsFaultByNetAndCountrySrvRequest() {
    }
}
