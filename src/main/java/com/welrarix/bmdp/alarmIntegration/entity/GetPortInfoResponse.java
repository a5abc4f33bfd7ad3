/*
 * Reply carrying two separate FrameListInfo lists besides the CommMsgResponse members; the getters
 * and setters pass the same list references through without copying.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.opticalpower.client.entity.FrameListInfo;

import java.util.List;

public class GetPortInfoResponse extends CommMsgResponse {
    private List<FrameListInfo> FrameList1;
    private List<FrameListInfo> FrameList2;

    public List<FrameListInfo> getFrameList1() {
        return FrameList1;
    }

    /**
     * The capitalised field name differs from the parameter, so a bare assignment writes the field
     * without needing this.
     */
    public void setFrameList1(List<FrameListInfo> frameList1) {
        FrameList1 = frameList1;
    }

    public List<FrameListInfo> getFrameList2() {
        return FrameList2;
    }

    public void setFrameList2(List<FrameListInfo> frameList2) {
        FrameList2 = frameList2;
    }
}
