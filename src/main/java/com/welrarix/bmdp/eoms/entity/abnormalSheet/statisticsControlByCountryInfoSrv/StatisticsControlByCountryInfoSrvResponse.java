package com.welrarix.bmdp.eoms.entity.abnormalSheet.statisticsControlByCountryInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsControlByCountryInfoSrvResponse implements Serializable {
    public StatisticsControlByCountryInfoSrvResponse() {
    }
}
