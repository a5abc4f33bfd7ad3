/*
 * Holds one area record as twelve strings, each set and read on its own. The class checks no field
 * and relates none to another, so a caller must fill every field it needs.
 */
package com.welrarix.bmdp.eoms.entity.commonsheet.InquiryAllAreaInfoSrv;

import java.io.Serializable;

/**
 * One record of the work-order service of this package.
 */
public class InquiryAllAreaInfo implements Serializable {
    private String areaCode;
    /**
     * areaId, areaCode and orderCode are three separate strings, and none is derived from another.
     */
    private String areaId;
    private String areaName;
    /**
     * A String, not a boolean, so any text is held as sent; the class does not turn it into true
     * or false.
     */
    private String leaf;
    private String orderCode;
    /**
     * Only a string here; the record holds no reference to another record, so any link made
     * through this value is resolved outside this class.
     */
    private String parentAreaId;
    private String remark;
    /**
     * The five reserved strings have no meaning fixed by this class and are stored and returned
     * unchanged.
     */
    private String reserved1;
    private String reserved2;
    private String reserved3;
    private String reserved4;
    private String reserved5;

    /**
     * All twelve fields start null.
     */
    public InquiryAllAreaInfo() {
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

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

    public String getLeaf() {
        return leaf;
    }

    public void setLeaf(String leaf) {
        this.leaf = leaf;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getParentAreaId() {
        return parentAreaId;
    }

    public void setParentAreaId(String parentAreaId) {
        this.parentAreaId = parentAreaId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReserved1() {
        return reserved1;
    }

    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }

    public String getReserved2() {
        return reserved2;
    }

    public void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
    }

    public String getReserved3() {
        return reserved3;
    }

    public void setReserved3(String reserved3) {
        this.reserved3 = reserved3;
    }

    public String getReserved4() {
        return reserved4;
    }

    public void setReserved4(String reserved4) {
        this.reserved4 = reserved4;
    }

    public String getReserved5() {
        return reserved5;
    }

    public void setReserved5(String reserved5) {
        this.reserved5 = reserved5;
    }
}
