/*
 * Holds a company, a profession and a score, all as strings, on top of BaseBo.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class Assessment extends BaseBo implements IEmptyObject, Serializable {

    private String company;
    private String profession;
    /**
     * The score is text, so callers must parse it before comparing; compared as strings, "100"
     * sorts before "99".
     */
    private String score;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
