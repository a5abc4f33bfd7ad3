/*
 * Request carrying one questionId string, the same single field CloseQuestionRequest has; the two
 * classes share no code.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class QuestionDetailRequest extends CommMsgRequest {

    private String questionId;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
