/*
 * Carries the feedback on one cutover notice, chosen by mainId, for the operator named in
 * operateUserId. It extends the empty BaseBo, and every field is a String that stays null until it
 * is set.
 */
package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;

public class ImportCutoverNoticeFeedbackInfoSrvRequest extends BaseBo implements Serializable {

    private String feedback;
    /**
     * Here this is text, while InquiryCutoverNoticeDetailInfo holds finishStatus as an int, so a
     * caller moving values between the two must convert them.
     */
    private String finishStatus;
    /**
     * Kept as free text with no format check, so the sender decides how the time is written.
     */
    private String finishTime;
    private String mainId;
    private String operateUserId;
    private String reserved1;
    private String reserved5;
    /**
     * Nothing here ties this reason to finishStatus; a caller must set or leave out each field on
     * its own.
     */
    private String unfinishReason;

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getFinishStatus() {
        return finishStatus;
    }

    public void setFinishStatus(String finishStatus) {
        this.finishStatus = finishStatus;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
    }

    public String getReserved1() {
        return reserved1;
    }

    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }

    public String getReserved5() {
        return reserved5;
    }

    public void setReserved5(String reserved5) {
        this.reserved5 = reserved5;
    }

    public String getUnfinishReason() {
        return unfinishReason;
    }

    public void setUnfinishReason(String unfinishReason) {
        this.unfinishReason = unfinishReason;
    }
}
