/*
 * Serializable row of fault-ticket statistics for one area and fault type on a query date. It
 * holds an overall total, an active total split into overtime and on-time counts, and an exported
 * total split the same way. Every value is a string passed through the setters unchanged.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

public class OrderInfo extends BaseBo implements IEmptyObject, Serializable {
    /** 区域ID*/
    private String areaId;
    /** 区域*/
    private String areaName;
    /** 故障类型*/
    private String orderType;
    /** 总故障 */
    private String total;
    /** 营移总故障 */
    private String activeTotal;
    /**在O域总超时数  */
    private String activeOvertime;
    /**在O域未超时数  */
    private String activeOntime;
    /**导出总故障单数量  */
    private String fileTotal;
    /**导出超时数  */
    private String fileOvertime;
    /**导出未超时数  */
    private String fileOntime;
    /**查询日期  */
    private String date;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * total, activeTotal and fileTotal are separate fields that this class never derives from one
     * another. For example, setting activeOvertime to "3" and activeOntime to "5" leaves
     * activeTotal as whatever was set, not "8".
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getActiveTotal() {
        return activeTotal;
    }

    public void setActiveTotal(String activeTotal) {
        this.activeTotal = activeTotal;
    }

    /**
     * activeOvertime and activeOntime split the active figures, just as fileOvertime and
     * fileOntime split the exported ones; keep both splits in step when adding a new status.
     */
    public String getActiveOvertime() {
        return activeOvertime;
    }

    public void setActiveOvertime(String activeOvertime) {
        this.activeOvertime = activeOvertime;
    }

    public String getActiveOntime() {
        return activeOntime;
    }

    public void setActiveOntime(String activeOntime) {
        this.activeOntime = activeOntime;
    }

    public String getFileTotal() {
        return fileTotal;
    }

    public void setFileTotal(String fileTotal) {
        this.fileTotal = fileTotal;
    }

    public String getFileOvertime() {
        return fileOvertime;
    }

    public void setFileOvertime(String fileOvertime) {
        this.fileOvertime = fileOvertime;
    }

    public String getFileOntime() {
        return fileOntime;
    }

    public void setFileOntime(String fileOntime) {
        this.fileOntime = fileOntime;
    }

    /**
     * The date is kept as the caller's string with no format enforced, so any ordering on it has
     * to parse it first or it compares plain text.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
