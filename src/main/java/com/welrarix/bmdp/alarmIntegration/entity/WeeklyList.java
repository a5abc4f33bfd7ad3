/*
 * One entry of a weekly list, with theme, publisher, time and a link condition, all plain strings
 * over the reserved fields of the core BaseBo.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class WeeklyList extends BaseBo implements IEmptyObject, Serializable {

    /**
     * linkCondition is stored as given; nothing here parses or checks it, and it stays null when
     * no value is set.
     */
    private String linkCondition;
    private String publisher;
    private String theme;
    private String time;

    public String getLinkCondition() {
        return linkCondition;
    }

    public void setLinkCondition(String linkCondition) {
        this.linkCondition = linkCondition;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
