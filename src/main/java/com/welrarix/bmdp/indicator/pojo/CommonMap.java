/*
 * Bean pairing an areaId with a color string; it extends the core BaseBo, is typed as IEmptyObject
 * and has no behaviour beyond its accessors.
 */
package com.welrarix.bmdp.indicator.pojo;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class CommonMap extends BaseBo implements IEmptyObject, Serializable {

    private String areaId;
    private String color;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
