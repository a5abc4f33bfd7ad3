/*
 * A paged request built on CommMsgRequest and narrowed by one extra text field, questionContent,
 * which stays null unless set.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class QuestionListRequest extends CommMsgRequest {

    private String questionContent;

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }
}
