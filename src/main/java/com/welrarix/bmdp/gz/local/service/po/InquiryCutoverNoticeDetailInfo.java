/*
 * Holds the full detail of one cutover notice, and a list of these forms the payload of
 * InquiryCutoverNoticeDetailInfoSrvResponse. It is a plain serializable bean with no checks.
 * Times, counts and reasons are kept as text, while feedback and finishStatus are ints. A caller
 * must therefore parse the text fields and convert the int fields itself, and nothing here links
 * the reason fields to the status fields.
 */
package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;

public class InquiryCutoverNoticeDetailInfo implements Serializable {

    private String content;
    /**
     * This time and cutStartTime are both plain Strings, so their order is not checked, and
     * comparing them as text gives the right order only when both use the same fixed-width format.
     */
    private String cutEndTime;
    private String cutStartTime;
    /**
     * This is a primitive int, so it reads 0 when it is not set. It cannot be told apart from an
     * explicit 0, and ImportCutoverNoticeFeedbackInfoSrvRequest sends the same field as a String.
     */
    private int feedback;
    /**
     * This is also a primitive int that defaults to 0. The feedback request carries finishStatus
     * as text, so the value must be converted between the two types.
     */
    private int finishStatus;
    private String finishTime;
    private String incidence;
    /**
     * This count is kept as a String, so a caller must parse it before doing arithmetic, and it
     * may hold text that is not a number.
     */
    private String incidenceUserNum;
    private String linkman;
    private String linkmanTel;
    private String publishPerson;
    private String regionName;
    private String reserved1;
    private String sendTime;
    private String title;
    private String typeName;
    /**
     * This field and unfinishReason are separate free text with no link to feedback or
     * finishStatus, so either may be null whatever the status values are.
     */
    private String unfeedbackReason;
    private String unfinishReason;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCutEndTime() {
        return cutEndTime;
    }

    public void setCutEndTime(String cutEndTime) {
        this.cutEndTime = cutEndTime;
    }

    public String getCutStartTime() {
        return cutStartTime;
    }

    public void setCutStartTime(String cutStartTime) {
        this.cutStartTime = cutStartTime;
    }

    public int getFeedback() {
        return feedback;
    }

    public void setFeedback(int feedback) {
        this.feedback = feedback;
    }

    public int getFinishStatus() {
        return finishStatus;
    }

    public void setFinishStatus(int finishStatus) {
        this.finishStatus = finishStatus;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getIncidence() {
        return incidence;
    }

    public void setIncidence(String incidence) {
        this.incidence = incidence;
    }

    public String getIncidenceUserNum() {
        return incidenceUserNum;
    }

    public void setIncidenceUserNum(String incidenceUserNum) {
        this.incidenceUserNum = incidenceUserNum;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinkmanTel() {
        return linkmanTel;
    }

    public void setLinkmanTel(String linkmanTel) {
        this.linkmanTel = linkmanTel;
    }

    public String getPublishPerson() {
        return publishPerson;
    }

    public void setPublishPerson(String publishPerson) {
        this.publishPerson = publishPerson;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getReserved1() {
        return reserved1;
    }

    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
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

    public String getUnfeedbackReason() {
        return unfeedbackReason;
    }

    public void setUnfeedbackReason(String unfeedbackReason) {
        this.unfeedbackReason = unfeedbackReason;
    }

    public String getUnfinishReason() {
        return unfinishReason;
    }

    public void setUnfinishReason(String unfinishReason) {
        this.unfinishReason = unfinishReason;
    }
}
