/*
 * Request carrying cellId, neId and type strings on top of CommMsgRequest.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetAlarmInfoRequest extends CommMsgRequest {

    private String cellId;
    private String neId;
    /**
     * Unlike the int type in GetAlarmNeinfoListRequest, this type is a string, so null can mark it
     * as unset.
     */
    private String type;

    public String getCellId() {
        return cellId;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public String getNeId() {
        return neId;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
