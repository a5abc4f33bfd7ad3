/*
 * Serializable full record of one notice: title, type, content and content type, issuer date and
 * end time, plus the organisation name, phone and user name attached to it. Dates stay as Strings
 * and the content type as an int, and every setter stores its value without checks.
 */
package com.welrarix.bmdp.shanxi.notice.pojo;

import java.io.Serializable;

public class NoticeInfo implements Serializable {

    /**
     * endTime and issuerDate are unparsed text, so comparing them as dates needs parsing by the
     * caller.
     */
    private String endTime;
    private String issuerDate;
    private String noticeContent;
    /**
     * As an int, noticeContentType reads 0 until set, so an unset value can't be told apart from
     * an explicit 0.
     */
    private int noticeContentType;
    private String noticeTitle;
    private String noticeType;
    private String orgName;
    private String phone;
    private String userName;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIssuerDate() {
        return issuerDate;
    }

    public void setIssuerDate(String issuerDate) {
        this.issuerDate = issuerDate;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public int getNoticeContentType() {
        return noticeContentType;
    }

    public void setNoticeContentType(int noticeContentType) {
        this.noticeContentType = noticeContentType;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
