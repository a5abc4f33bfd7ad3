package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultViewByDeptSrv;

import java.io.Serializable;

/**
 * One record of the work-order service of this package. No screen reads or writes its fields.
 */
public class StatisticsFaultViewByDeptSrvInfo implements Serializable {
    public StatisticsFaultViewByDeptSrvInfo() {
    }
}
