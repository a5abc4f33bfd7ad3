/*
 * Serializable row of work-order counts for one region by service line: voice leased line,
 * international data, in-province data, inter-province data, internet access and applications,
 * plus a total, all stored as strings.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

public class SetoffServices extends BaseBo implements IEmptyObject, Serializable {

    private String region;//区域
    private String voiceSpecialline;//话音专线
    private String transnationalData;//数据国际
    private String provincialData;//数据省内
    private String crossprovincialData;//数据省间
    private String internet;//互联网接入及应用
    /**
     * The total is filled separately; with five category values of "2" each, totle remains
     * whatever was set, not "10".
     */
    private String totle;//总工单

    public String getRegion() {
        return region;
    }
    /**
     * Setters store values as given, so null or non-numeric text is accepted for every field.
     */
    public void setRegion(String region) {
        this.region = region;
    }
    public String getVoiceSpecialline() {
        return voiceSpecialline;
    }
    public void setVoiceSpecialline(String voiceSpecialline) {
        this.voiceSpecialline = voiceSpecialline;
    }
    public String getTransnationalData() {
        return transnationalData;
    }
    public void setTransnationalData(String transnationalData) {
        this.transnationalData = transnationalData;
    }
    public String getProvincialData() {
        return provincialData;
    }
    public void setProvincialData(String provincialData) {
        this.provincialData = provincialData;
    }

    /**
     * crossprovincialData and provincialData are distinct columns; mixing them up moves counts
     * between in-province and inter-province totals.
     */
    public String getCrossprovincialData() {
        return crossprovincialData;
    }
    public void setCrossprovincialData(String crossprovincialData) {
        this.crossprovincialData = crossprovincialData;
    }
    public String getInternet() {
        return internet;
    }
    public void setInternet(String internet) {
        this.internet = internet;
    }
    public String getTotle() {
        return totle;
    }
    public void setTotle(String totle) {
        this.totle = totle;
    }

}
