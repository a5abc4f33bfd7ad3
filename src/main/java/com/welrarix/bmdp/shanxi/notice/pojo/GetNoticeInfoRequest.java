/*
 * Adds a single noticeId string, with plain accessors, to the common CommMsgRequest fields.
 */
package com.welrarix.bmdp.shanxi.notice.pojo;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetNoticeInfoRequest extends CommMsgRequest {

    private String noticeId;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }
}
