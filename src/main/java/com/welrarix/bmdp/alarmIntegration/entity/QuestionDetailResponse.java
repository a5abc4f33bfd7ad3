/*
 * Response giving a question's createPerson and questionContent strings plus its attachList and
 * replyList lists.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import java.util.List;

public class QuestionDetailResponse extends CommMsgResponse {

    private List<Attach> attachList;
    private String createPerson;
    private String questionContent;
    /**
     * The list keeps whatever order the setter received; nothing here sorts the replies.
     */
    private List<Reply> replyList;

    public List<Attach> getAttachList() {
        return attachList;
    }

    /**
     * Setters keep the caller's list reference without copying, and null stays null, so readers of
     * attachList or replyList must handle null.
     */
    public void setAttachList(List<Attach> attachList) {
        this.attachList = attachList;
    }

    public String getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(String createPerson) {
        this.createPerson = createPerson;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public List<Reply> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<Reply> replyList) {
        this.replyList = replyList;
    }
}
