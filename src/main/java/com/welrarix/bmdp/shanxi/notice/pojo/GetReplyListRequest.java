/*
 * Has the same shape as GetNoticeInfoRequest, a CommMsgRequest with one noticeId, but is kept as a
 * separate type for getReplyList.
 */
package com.welrarix.bmdp.shanxi.notice.pojo;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetReplyListRequest extends CommMsgRequest {

    private String noticeId;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }
}
