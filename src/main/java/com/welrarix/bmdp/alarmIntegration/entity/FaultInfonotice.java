/*
 * Holds a notice with the same four fields as CutoverInfonotice plus id and status; all six are
 * strings stored exactly as set.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class FaultInfonotice extends BaseBo implements IEmptyObject, Serializable {

    private String content;
    private String datetime;
    /**
     * The only identifier on the type; GetFaultOSPnoticeRequest also carries an id string, but
     * nothing here links the two.
     */
    private String id;
    private String publisher;
    /**
     * Free text: no set of allowed status values is enforced, so any string or null is kept.
     */
    private String status;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
