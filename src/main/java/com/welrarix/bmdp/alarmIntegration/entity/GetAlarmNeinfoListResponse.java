package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.core.pojo.resouce.NeInfo;
import com.alibaba.fastjson.annotation.JSONField;
import java.util.List;

/**
 *  Description:告警neinfo
 */
public class GetAlarmNeinfoListResponse extends CommMsgResponse {

    @SuppressWarnings("unchecked")
    @Override
    public List<NeInfo> getDataList() {
        return (List<NeInfo>) super.getDataList();
    }

    /** The wire codec fills dataList through the typed setter below, so the elements decode as NeInfo. */
    @Override
    @JSONField(deserialize = false)
    public void setDataList(List dataList) {
        super.setDataList(dataList);
    }

    @JSONField(name = "dataList")
    public void setNeInfoList(List<NeInfo> dataList) {
        super.setDataList(dataList);
    }
}
