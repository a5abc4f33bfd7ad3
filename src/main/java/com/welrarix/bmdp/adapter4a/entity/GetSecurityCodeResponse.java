/*
 * Adds a mobile string and a raw smsList to the common response fields.
 */
package com.welrarix.bmdp.adapter4a.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import java.util.List;

public class GetSecurityCodeResponse extends CommMsgResponse {

    private String mobile;
    /**
     * The list is raw, so its element type is not checked and readers must cast each entry.
     */
    private List smsList;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List getSmsList() {
        return smsList;
    }

    public void setSmsList(List smsList) {
        this.smsList = smsList;
    }
}
