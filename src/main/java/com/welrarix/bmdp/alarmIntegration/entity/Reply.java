/*
 * Records one handling step: its content, the person and the time, all as text with plain
 * accessors, plus the reserved fields inherited from the core BaseBo.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class Reply extends BaseBo implements IEmptyObject, Serializable {

    private String dealContent;
    private String dealPerson;
    /**
     * dealTime is free text, and no format is enforced here.
     */
    private String dealTime;

    public String getDealContent() {
        return dealContent;
    }

    public void setDealContent(String dealContent) {
        this.dealContent = dealContent;
    }

    public String getDealPerson() {
        return dealPerson;
    }

    public void setDealPerson(String dealPerson) {
        this.dealPerson = dealPerson;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }
}
