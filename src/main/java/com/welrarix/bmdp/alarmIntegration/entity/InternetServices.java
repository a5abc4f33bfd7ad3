package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

/**
 * Serializable row of work-order counts for one region, split by network generation: each of four
 * categories (interruption, unavailable, network fault, slow speed) and the total has a 2G field
 * and a 4G field. Every count is a string, so any arithmetic needs parsing by the caller first.
 */
public class InternetServices extends BaseBo implements IEmptyObject, Serializable {

    /**
     * The region label is the only field without a 2G and 4G twin.
     */
    private String region;//区域
    private String break2G;//中断类
    private String break4G;
    private String unavailable2G;//不可用类
    private String unavailable4G;
    private String nonetwork2G;//网络故障类
    private String nonetwork4G;
    private String slowspeed2G;//速度慢类
    private String slowspeed4G;
    /**
     * The totals are stored on their own and never computed from the category fields here, so with
     * break2G "3" and slowspeed2G "4" totle2G stays whatever was set, not "7".
     */
    private String totle2G;//总工单
    private String totle4G;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getBreak2G() {
        return break2G;
    }

    /**
     * The parameter ends in a lowercase g, so it does not shadow break2G and the bare assignment
     * writes the field; the other 2G and 4G setters rely on the same difference.
     */
    public void setBreak2G(String break2g) {
        break2G = break2g;
    }

    public String getBreak4G() {
        return break4G;
    }

    public void setBreak4G(String break4g) {
        break4G = break4g;
    }

    public String getUnavailable2G() {
        return unavailable2G;
    }

    public void setUnavailable2G(String unavailable2g) {
        unavailable2G = unavailable2g;
    }

    public String getUnavailable4G() {
        return unavailable4G;
    }

    public void setUnavailable4G(String unavailable4g) {
        unavailable4G = unavailable4g;
    }

    public String getNonetwork2G() {
        return nonetwork2G;
    }

    public void setNonetwork2G(String nonetwork2g) {
        nonetwork2G = nonetwork2g;
    }

    public String getNonetwork4G() {
        return nonetwork4G;
    }

    public void setNonetwork4G(String nonetwork4g) {
        nonetwork4G = nonetwork4g;
    }

    public String getSlowspeed2G() {
        return slowspeed2G;
    }

    public void setSlowspeed2G(String slowspeed2g) {
        slowspeed2G = slowspeed2g;
    }

    public String getSlowspeed4G() {
        return slowspeed4G;
    }

    public void setSlowspeed4G(String slowspeed4g) {
        slowspeed4G = slowspeed4g;
    }

    public String getTotle2G() {
        return totle2G;
    }

    public void setTotle2G(String totle2g) {
        totle2G = totle2g;
    }

    public String getTotle4G() {
        return totle4G;
    }

    public void setTotle4G(String totle4g) {
        totle4G = totle4g;
    }
    
    
    
    
}
