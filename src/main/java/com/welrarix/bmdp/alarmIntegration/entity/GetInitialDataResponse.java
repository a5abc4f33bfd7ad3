/*
 * Response that adds a companyList and narrows the inherited dataList to InitialData elements,
 * both for reading and for fastjson decoding.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.alibaba.fastjson.annotation.JSONField;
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
        // Unchecked cast: the getter itself does not fail, but a caller reading an element that is
        // not an InitialData gets a ClassCastException.
        return (List<InitialData>) super.getDataList();
    }

    /** The wire codec fills dataList through the typed setter below, so the elements decode as InitialData. */
    @Override
    @JSONField(deserialize = false)
    public void setDataList(List dataList) {
        super.setDataList(dataList);
    }

    @JSONField(name = "dataList")
    public void setInitialDataList(List<InitialData> dataList) {
        // Writes the same inherited storage as setDataList, so whichever of the two is called last
        // wins.
        super.setDataList(dataList);
    }
}
