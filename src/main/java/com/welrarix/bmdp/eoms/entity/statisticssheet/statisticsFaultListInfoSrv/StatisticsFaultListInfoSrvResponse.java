package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultListInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsFaultListInfoSrvResponse implements Serializable {
    public StatisticsFaultListInfoSrvResponse() {
    }
}
