/*
 * Reply adding dataList2, a raw List, so element types go unchecked and readers must cast each
 * element.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

import java.util.List;

public class GetWeekComplaintsResponse extends CommMsgResponse {
    private List dataList2;

    public List getDataList2() {
        return dataList2;
    }

    public void setDataList2(List dataList2) {
        this.dataList2 = dataList2;
    }
}
