/*
 * Wraps a single profession string in a BaseBo subclass; the setter stores any value, including
 * null, and nothing checks it against a fixed list.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class ProfessionInfo extends BaseBo implements IEmptyObject, Serializable {

    private String profession;

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }
}
