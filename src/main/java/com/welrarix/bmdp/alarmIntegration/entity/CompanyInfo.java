/*
 * Serializable grouping of a company name with the list of ProfessionInfo entries under it.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;
import java.util.List;

public class CompanyInfo extends BaseBo implements IEmptyObject,Serializable {
    private String company;
    /**
     * The setter stores the given list reference as is, and the list is null until set, so readers
     * must handle null.
     */
    private List<ProfessionInfo> professionList;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public List<ProfessionInfo> getProfessionList() {
        return professionList;
    }

    public void setProfessionList(List<ProfessionInfo> professionList) {
        this.professionList = professionList;
    }
}
