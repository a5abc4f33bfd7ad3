/*
 * Reply carrying two lists side by side, SmsReport rows and NetsmsReport rows, the latter being
 * date, indicator name and value strings; each list is stored and returned as the same reference.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

import java.util.List;

public class GetReportDetailResponse extends CommMsgResponse {
    private List<SmsReport> smsList;
    private List<NetsmsReport> netSmsList;

    public List<SmsReport> getSmsList() {
        return smsList;
    }

    public void setSmsList(List<SmsReport> smsList) {
        this.smsList = smsList;
    }

    public List<NetsmsReport> getNetSmsList() {
        return netSmsList;
    }

    public void setNetSmsList(List<NetsmsReport> netSmsList) {
        this.netSmsList = netSmsList;
    }
}
