/*
 * Extends the core paged request with the id of the question being answered and the reply text;
 * neither field is checked for null or empty here.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class ReplyQuestionRequest extends CommMsgRequest {

    private String questionId;
    private String replyContent;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
