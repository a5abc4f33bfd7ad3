/*
 * Holds a cell id, a colour, a number, and a region id and name, all as strings, on top of BaseBo.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class AlarmStatics extends BaseBo implements IEmptyObject, Serializable {

    private String cellId;
    private String color;
    /**
     * num is a string, so sorting or summing needs parsing first; compared as strings, "12" sorts
     * before "9".
     */
    private String num;
    /**
     * Region id and region name are set separately, and nothing keeps them consistent.
     */
    private String regionId;
    private String regionName;
    /**
     * Stored and returned unchanged; this class gives it no meaning.
     */
    private String reserved4;

    public String getCellId() {
        return cellId;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getReserved4() {
        return reserved4;
    }

    public void setReserved4(String reserved4) {
        this.reserved4 = reserved4;
    }
}
