/*
 * Wraps a single value string in a BaseBo subclass; the setter stores any argument, null included,
 * and the getter returns it unchanged.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class DataInfo extends BaseBo implements IEmptyObject, Serializable {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
