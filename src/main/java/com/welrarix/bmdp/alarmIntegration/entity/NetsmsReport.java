/*
 * Serializable row pairing a statistics date with one indicator's name and value, all strings;
 * lists of it fill netSmsList in GetReportDetailResponse. Values pass through the setters
 * unchanged, so indicatervalue may hold any text, including non-numeric text or null.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

public class NetsmsReport extends BaseBo implements IEmptyObject,Serializable {
    /** 统计日期*/
    private String repDate;
    /** 指标值 */
    private String indicatervalue;
    /** 指标名称*/
    private String indicaterName;

    public String getRepDate() {
        return repDate;
    }

    public void setRepDate(String repDate) {
        this.repDate = repDate;
    }

    public String getIndicatervalue() {
        return indicatervalue;
    }

    public void setIndicatervalue(String indicatervalue) {
        this.indicatervalue = indicatervalue;
    }

    public String getIndicaterName() {
        return indicaterName;
    }

    public void setIndicaterName(String indicaterName) {
        this.indicaterName = indicaterName;
    }
}
