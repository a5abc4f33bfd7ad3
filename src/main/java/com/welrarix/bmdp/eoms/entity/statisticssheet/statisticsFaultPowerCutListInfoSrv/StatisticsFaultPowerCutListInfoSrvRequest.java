package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultPowerCutListInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsFaultPowerCutListInfoSrvRequest implements Serializable {
    public StatisticsFaultPowerCutListInfoSrvRequest() {
    }
}
