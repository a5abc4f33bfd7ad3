package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultByNetTwoAndCountrySrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsFaultByNetTwoAndCountrySrvRequest implements Serializable {
    public StatisticsFaultByNetTwoAndCountrySrvRequest() {
    }
}
