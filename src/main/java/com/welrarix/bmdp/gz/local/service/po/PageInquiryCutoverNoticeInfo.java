/*
 * Holds one row of the cutover notice list that PageInquiryCutoverNoticeInfoSrvResponse returns.
 * It is a plain serializable bean whose String fields stay null until they are set.
 */
package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;

public class PageInquiryCutoverNoticeInfo implements Serializable {

    /**
     * This is the key a caller passes on to InquiryCutoverNoticeDetailInfoSrvRequest or
     * ImportCutoverNoticeFeedbackInfoSrvRequest, both of which have a mainId field of the same
     * type.
     */
    private String mainId;
    private String publishPerson;
    /**
     * This field and sendTime are separate unparsed Strings, so neither is derived from the other
     * and their order is not checked.
     */
    private String publishTime;
    private String regionName;
    private String sendTime;
    private String title;
    private String typeName;

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getPublishPerson() {
        return publishPerson;
    }

    public void setPublishPerson(String publishPerson) {
        this.publishPerson = publishPerson;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
