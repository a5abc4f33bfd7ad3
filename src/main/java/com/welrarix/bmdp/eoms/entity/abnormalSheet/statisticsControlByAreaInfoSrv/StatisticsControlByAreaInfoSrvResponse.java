package com.welrarix.bmdp.eoms.entity.abnormalSheet.statisticsControlByAreaInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsControlByAreaInfoSrvResponse implements Serializable {
    public StatisticsControlByAreaInfoSrvResponse() {
    }
}
