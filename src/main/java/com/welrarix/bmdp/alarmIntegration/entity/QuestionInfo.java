/*
 * Holds one question record as five text fields with plain getters and setters, on top of the
 * reserved fields inherited from the core BaseBo. Every field, including the date and the resolved
 * flag, is a String, so no format or value range is checked here and callers must parse them
 * themselves.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class QuestionInfo extends BaseBo implements IEmptyObject, Serializable {

    private String createDate;
    private String createPerson;
    /**
     * isResolve is text, not a boolean, and stays null until set, so a reader must treat null as a
     * separate case from any set value.
     */
    private String isResolve;
    private String questionContent;
    private String questionId;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(String createPerson) {
        this.createPerson = createPerson;
    }

    public String getIsResolve() {
        return isResolve;
    }

    public void setIsResolve(String isResolve) {
        this.isResolve = isResolve;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
