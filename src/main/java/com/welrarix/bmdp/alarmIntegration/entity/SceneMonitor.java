/*
 * Holds a type and a colour as two plain strings over the core BaseBo; no mapping between them and
 * no set of allowed values is enforced here.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class SceneMonitor extends BaseBo implements IEmptyObject, Serializable {

    private String color;
    private String type;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
