/*
 * One entry of a report list, with title, publisher and separate date and time texts, each behind
 * plain accessors over the core BaseBo.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class ReportList extends BaseBo implements IEmptyObject, Serializable {

    /**
     * date and time are two separate strings that are never combined or validated here, so a
     * caller that sorts entries must parse both.
     */
    private String date;
    private String publisher;
    private String time;
    private String title;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
