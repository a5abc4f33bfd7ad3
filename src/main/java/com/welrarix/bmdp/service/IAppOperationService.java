package com.welrarix.bmdp.service;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.domain.app.AppActionStateRequest;
import com.welrarix.bmdp.domain.app.AppCommentScoreRequest;
import com.welrarix.bmdp.domain.app.AppCommentsRequest;
import com.welrarix.bmdp.domain.app.AppOperationLogRequest;
import com.welrarix.bmdp.domain.app.AppRequest;
import com.welrarix.bmdp.domain.app.AppTypeRequest;
import com.welrarix.bmdp.domain.app.AppVersionRequest;
import com.welrarix.bmdp.domain.app.AssessStateRequest;
import com.welrarix.bmdp.domain.app.AssessStateResponse;
import com.welrarix.bmdp.domain.app.CountUserResponse;
import com.welrarix.bmdp.domain.app.PageAppByAppNameRequest;
import com.welrarix.bmdp.domain.app.PageAppCommentsRequest;
import com.welrarix.bmdp.domain.app.PageAppRequest;
import com.welrarix.bmdp.domain.app.PageAppTypeRequest;
import com.welrarix.bmdp.domain.app.SaveUserFeedbackRequest;
import com.welrarix.bmdp.domain.app.saveUserAssessRequest;
import com.welrarix.bmdp.domain.app.saveUserAssessResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * 移动APP简版业务逻辑层
 *
 */
public interface IAppOperationService extends IBusinessObject {

    /**
     * 获取Hello信息
     *
     * @param commMsgRequest
     * @return CommMsgResponse
     */
    CommMsgResponse getHello(CommMsgRequest commMsgRequest);


    /**
     * 查询APP
     *
     * @param appRequest 查询APP条件
     * @return CommMsgResponse
     */
    CommMsgResponse getApp(AppRequest appRequest);

    /**
     * 指定查找APP
     *
     * @param pageAppRequest 查询APP条件
     * @return CommMsgResponse
     */
    CommMsgResponse getPageApp(PageAppRequest pageAppRequest);

    /**
     * 根据App名称模糊查询APP
     *
     * @param pageAppByAppNameRequest 查询APP条件
     * @return CommMsgResponse
     */
    CommMsgResponse getPageAppByAppName(PageAppByAppNameRequest pageAppByAppNameRequest);

    /**
     * 查询APP类型
     *
     * @param appTypeRequest  查询APP类型条件
     * @return CommMsgResponse
     */
    CommMsgResponse getAppType(AppTypeRequest appTypeRequest);

    /**
     * 查询分页APP类型
     *
     * @param pageAppTypeRequest 查询APP类型条件
     * @return CommMsgResponse
     */
    CommMsgResponse getPageAppType(PageAppTypeRequest pageAppTypeRequest);

    /**
     * 根据APPid查询评论列表
     *
     * @param pageAppCommentsRequest 入参
     * @return CommMsgResponse
     */
    CommMsgResponse getPageAppComments(PageAppCommentsRequest pageAppCommentsRequest);

    /**
     * 根据APPid查询APP评论平均分
     *
     * @param appCommentScoreRequest 入参
     * @return CommMsgResponse
     */
    CommMsgResponse getAppCommentScore(AppCommentScoreRequest appCommentScoreRequest);

    /**
     * 保存APP评论
     *
     * @param appCommentsRequest 入参
     * @return CommMsgResponse
     */
    CommMsgResponse saveAppComments(AppCommentsRequest appCommentsRequest);

    /**
     * 更新APP版本
     *
     * @param appVersionRequest 入参
     * @return CommMsgResponse
     */
    CommMsgResponse updateAppVersion(AppVersionRequest appVersionRequest);

    /**
     * 更新首页APP版本
     *
     * @param commMsgRequest 入参
     * @return CommMsgResponse
     */
    CommMsgResponse updateAppHallVersion(CommMsgRequest commMsgRequest);

    /**
     * 保存APP操作日志
     *
     * @param appOperationLogRequest 入参
     */
    void saveAppOperationLog(AppOperationLogRequest appOperationLogRequest);

    /**
     * 获取宣传册图标
     *
     * @return CommMsgResponse
     */
    CommMsgResponse getBrochureIcon();
    /**
     * 查询APP是否被收藏或点赞
     *
     * @param appActionStateRequest 入参
     * @return CommMsgResponse
     */
    CommMsgResponse getAppActionState(AppActionStateRequest appActionStateRequest);

    /**
     * 保存APP用户反馈
     * @param saveUserFeedbackRequest
     * @return
     */
    CommMsgResponse saveUserFeedback(SaveUserFeedbackRequest saveUserFeedbackRequest);

    /**
     * 获取APP使用人数
     *
     * @return CountUserResponse
     */
    CountUserResponse getCountUser();

    //插入用户评估表
    saveUserAssessResponse saveUserAssess(saveUserAssessRequest saveUserAssessRequest);

    //对用户评估状态进行处理
    AssessStateResponse getUserAssessState(AssessStateRequest assessStateRequest);

}
