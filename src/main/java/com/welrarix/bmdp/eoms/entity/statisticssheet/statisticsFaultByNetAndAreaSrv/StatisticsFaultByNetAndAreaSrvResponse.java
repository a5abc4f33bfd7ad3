package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultByNetAndAreaSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsFaultByNetAndAreaSrvResponse implements Serializable {
    public StatisticsFaultByNetAndAreaSrvResponse() {
    }
}
