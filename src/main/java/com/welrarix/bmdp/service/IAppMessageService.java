/*
 * Declares the app message contract. The two query methods return a CommMsgResponse. pushMessage
 * instead reports its result as a boolean and is the only method that may throw a checked
 * Exception, which its callers must handle or declare.
 */
package com.welrarix.bmdp.service;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.domain.app.PageMessageRequest;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

public interface IAppMessageService extends IBusinessObject {
    /**
     * 获取消息类型
     *
     * @param commMsgRequest
     * @return
     */
    CommMsgResponse getMessageType(CommMsgRequest commMsgRequest);

    /**
     * 获取指定数量的消息
     *
     * @param pageMessageRequest
     * @return
     */
    CommMsgResponse getPageMessage(PageMessageRequest pageMessageRequest);


    /**
     * 推送消息
     *
     * @param message
     * @return
     */
    boolean pushMessage(String message, String appUserId) throws Exception;
}
