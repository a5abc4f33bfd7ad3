package com.welrarix.bmdp.eoms.entity.abnormalSheet.statisticsSheetListInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class StatisticsSheetListInfoSrvResponse implements Serializable {
    public StatisticsSheetListInfoSrvResponse() {
    }
}
