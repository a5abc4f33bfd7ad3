package com.welrarix.bmdp.eoms.entity.abnormalSheet.statisticsControlByTeamInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsControlByTeamInfoSrvRequest implements Serializable {
    public StatisticsControlByTeamInfoSrvRequest() {
    }
}
