/*
 * Serializable row giving, for one PON port number, its ONU count and user count together with a
 * region name, every value stored as a string with no parsing.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

/**
 * ONU数量对象
 */
public class ONUnum extends BaseBo implements IEmptyObject, Serializable {

    /**
     * pon口编号
     */
    private String ponNum;

    /**
     * ONU数量
     */
    private String onuNum;
    /**
     * 用户数量
     */
    private String userNum;

    /*
     * 区域名称
     */
    private String regionName;

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getPonNum() {
        return ponNum;
    }

    public void setPonNum(String ponNum) {
        this.ponNum = ponNum;
    }

    public String getOnuNum() {
        return onuNum;
    }

    /**
     * The count arrives as text; a caller summing ONU counts must parse it and handle null or
     * non-numeric values itself.
     */
    public void setOnuNum(String onuNum) {
        this.onuNum = onuNum;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }
}
