/*
 * Reply extending CommonResponse with an unpaged list of OutAlarmInfo rows and no page counters;
 * the setter stores the given list reference without copying it, and the list is null until set.
 */
package com.welrarix.bmdp.gz.local.service.po.outofservice;

import com.welrarix.bmdp.gz.local.service.po.CommonResponse;
import java.io.Serializable;
import java.util.List;

public class InquirySecondaryOutOfSiteSrvResponse extends CommonResponse implements Serializable {

    private List<OutAlarmInfo> outputCollectionList;

    public List<OutAlarmInfo> getOutputCollectionList() {
        return outputCollectionList;
    }

    public void setOutputCollectionList(List<OutAlarmInfo> outputCollectionList) {
        this.outputCollectionList = outputCollectionList;
    }
}
