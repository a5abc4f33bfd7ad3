/*
 * Extends CommMsgRequest with classifyId and noticeTitle. Both are plain strings that the
 * accessors store and return unchanged, and null is accepted as is.
 */
package com.welrarix.bmdp.shanxi.notice.pojo;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetNoticeListRequest extends CommMsgRequest{

    private String classifyId;

    private String noticeTitle;

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }
}
