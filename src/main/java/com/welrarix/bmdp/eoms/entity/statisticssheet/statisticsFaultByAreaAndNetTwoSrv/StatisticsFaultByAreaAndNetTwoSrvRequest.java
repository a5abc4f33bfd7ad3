package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultByAreaAndNetTwoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsFaultByAreaAndNetTwoSrvRequest implements Serializable {
    public StatisticsFaultByAreaAndNetTwoSrvRequest() {
    }
}
