/*
 * Asks for the detail of one cutover notice on behalf of the operator in operateUserId, and
 * extends the empty BaseBo.
 */
package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;

public class InquiryCutoverNoticeDetailInfoSrvRequest extends BaseBo implements Serializable {

    /**
     * This is the same String key that PageInquiryCutoverNoticeInfo carries, so a list row's
     * mainId can be passed here as it is.
     */
    private String mainId;
    private String operateUserId;

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
    }
}
