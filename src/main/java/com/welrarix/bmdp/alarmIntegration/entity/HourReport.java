/*
 * Serializable record for one hourly report: the statistics hour, an Excel name with its URL, a
 * picture URL and a save time, all strings. The setters store input unchanged, so hour and time
 * formats are never parsed here. No serialVersionUID is declared, so Java derives one from the
 * class shape, and adding or renaming fields changes it.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;

import java.io.Serializable;

public class HourReport implements Serializable, IEmptyObject {
    /** 统计小时*/
    private String hour;
    /** Excel名称*/
    private String excelName;
    /** url */
    private String excelUrl;
    /** 图片 url */
    private String picUrl;
    /** 保存时间*/
    private String saveTime;

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getExcelName() {
        return excelName;
    }

    public void setExcelName(String excelName) {
        this.excelName = excelName;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getExcelUrl() {
        return excelUrl;
    }

    public void setExcelUrl(String excelUrl) {
        this.excelUrl = excelUrl;
    }
}
