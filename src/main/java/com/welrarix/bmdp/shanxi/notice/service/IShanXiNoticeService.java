/*
 * Declares the notice service contract: list the classifications, list notices, fetch one notice,
 * list its replies and post a reply. getNoticeClassify takes the plain CommMsgRequest, and the
 * list, detail and reply-list calls take the small subclasses here, which carry only an id or
 * filters. Every method returns a CommMsgResponse, so callers unpack all results the same way.
 */
package com.welrarix.bmdp.shanxi.notice.service;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.shanxi.notice.pojo.GetNoticeInfoRequest;
import com.welrarix.bmdp.shanxi.notice.pojo.GetNoticeListRequest;
import com.welrarix.bmdp.shanxi.notice.pojo.GetReplyListRequest;
import com.welrarix.bmdp.shanxi.notice.pojo.ReplyNoticeRequest;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

public interface IShanXiNoticeService extends IBusinessObject {
    /**
     * 获取公告分类
     * @param commMsgRequest
     * @return
     */
    CommMsgResponse getNoticeClassify(CommMsgRequest commMsgRequest);

    /**
     * 获取公告列表
     * @param getNoticeListRequest
     * @return
     */
    CommMsgResponse getNoticeList(GetNoticeListRequest getNoticeListRequest);

    /**
     * 获取公告详情
     * @param getNoticeInfoRequest
     * @return
     */
    CommMsgResponse getNoticeInfo(GetNoticeInfoRequest getNoticeInfoRequest);

    /**
     * 获取公告回复
     * @param getReplyListRequest
     * @return
     */
    CommMsgResponse getReplyList(GetReplyListRequest getReplyListRequest);

    /**
     * 回复
     * @param replyNoticeRequest
     * @return
     */
    CommMsgResponse replyNotice(ReplyNoticeRequest replyNoticeRequest);
}
