/*
 * Serializable summary row for a notice list holding id, title, type, issuer date and user name,
 * with no content body, each kept through plain accessors.
 */
package com.welrarix.bmdp.shanxi.notice.pojo;

import java.io.Serializable;

public class NoticeListInfo implements Serializable {

    private String issuerDate;
    /**
     * Unlike NoticeInfo, this row carries a noticeId and has no content or contact fields.
     */
    private String noticeId;
    private String noticeTitle;
    private String noticeType;
    private String userName;

    public String getIssuerDate() {
        return issuerDate;
    }

    public void setIssuerDate(String issuerDate) {
        this.issuerDate = issuerDate;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
