package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultViewByDeptSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsFaultViewByDeptSrvRequest implements Serializable {
    public StatisticsFaultViewByDeptSrvRequest() {
    }
}
