/*
 * Serializable data holder for one high-speed railway. It carries the railway id and name, GSM and
 * LTE cell ids, gsmRRuNum and lteRRuNum kept as strings, a color string and an int levelColor.
 * Every member is a plain getter and setter over its field.
 */
package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

/**
 * @desc 高铁信息
 */

public class HighRailwayInfo extends BaseBo implements Serializable,IEmptyObject {

    private String highRailwayName;
    /**
     * Stored as strings, so any numeric use must parse them first.
     */
    private String gsmRRuNum;
    private String lteRRuNum;
    private String highRailwayId;
    private String gsmCellId;
    private String lteCellId;
    /**
     * color and levelColor are separate fields, and nothing links them; levelColor reads 0 when
     * unset.
     */
    private String color;

    private int levelColor;


    public String getHighRailwayName() {
        return highRailwayName;
    }

    public void setHighRailwayName(String highRailwayName) {
        this.highRailwayName = highRailwayName;
    }

    public String getGsmRRuNum() {
        return gsmRRuNum;
    }

    public void setGsmRRuNum(String gsmRRuNum) {
        this.gsmRRuNum = gsmRRuNum;
    }

    public String getLteRRuNum() {
        return lteRRuNum;
    }

    public void setLteRRuNum(String lteRRuNum) {
        this.lteRRuNum = lteRRuNum;
    }

    public String getHighRailwayId() {
        return highRailwayId;
    }

    public void setHighRailwayId(String highRailwayId) {
        this.highRailwayId = highRailwayId;
    }

    public String getGsmCellId() {
        return gsmCellId;
    }

    public void setGsmCellId(String gsmCellId) {
        this.gsmCellId = gsmCellId;
    }

    public String getLteCellId() {
        return lteCellId;
    }

    public void setLteCellId(String lteCellId) {
        this.lteCellId = lteCellId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getLevelColor() {
        return levelColor;
    }

    public void setLevelColor(int levelColor) {
        this.levelColor = levelColor;
    }
}
