package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import java.util.List;

public class GetInitialDataResponse extends CommMsgResponse {

    private List<CompanyInfo> companyList;

    public List<CompanyInfo> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(List<CompanyInfo> companyList) {
        this.companyList = companyList;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<InitialData> getDataList() {
        return (List<InitialData>) super.getDataList();
    }
}
