package com.welrarix.bmdp.eoms.entity.abnormalSheet.statisticsControlByOfficeInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsControlByOfficeInfoSrvResponse implements Serializable {
    public StatisticsControlByOfficeInfoSrvResponse() {
    }
}
