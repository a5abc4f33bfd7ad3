/*
 * Holds one entry of the high-speed rail map: the city area and the line it belongs to, a display
 * color and an alarm count. Entries are gathered in the list that HighRailwayMapResponse carries,
 * and each accessor just reads or writes its own field, with no checks or conversion.
 */
package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

public class HighRailwayMap  extends BaseBo implements Serializable, IEmptyObject {
    private int areaId;                        //地市id
    private String areaName;                    //地市名称
    private String highRailwayName;      //线路名称
    /**
     * Held as text while areaId is an int, so line ids must be compared with equals, not ==.
     */
    private String highRailwayId;           //线路id
    private String color;                  //颜色
    /**
     * An int that is 0 until set, so an unset count looks the same as zero alarms.
     */
    private int alarmNum;                  //告警数

   

    public int getAreaId() {
		return areaId;
	}


	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}


	public int getAlarmNum() {
        return alarmNum;
    }


    public void setAlarmNum(int alarmNum) {
        this.alarmNum = alarmNum;
    }


    public String getAreaName() {
        return areaName;
    }


    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }


    public String getHighRailwayName() {
        return highRailwayName;
    }


    public void setHighRailwayName(String highRailwayName) {
        this.highRailwayName = highRailwayName;
    }


    public String getHighRailwayId() {
        return highRailwayId;
    }


    public void setHighRailwayId(String highRailwayId) {
        this.highRailwayId = highRailwayId;
    }


    public String getColor() {
        return color;
    }


    public void setColor(String color) {
        this.color = color;
    }

}
