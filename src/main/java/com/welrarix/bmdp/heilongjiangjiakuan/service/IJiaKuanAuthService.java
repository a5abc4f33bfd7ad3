package com.welrarix.bmdp.heilongjiangjiakuan.service;

import com.welrarix.bmdp.domain.app.CommMsgRequest;
import com.welrarix.bmdp.domain.app.CommMsgResponse;
import com.welrarix.bmdp.heilongjiangjiakuan.pojo.AddAppUserRequest;
import com.welrarix.bmdp.heilongjiangjiakuan.pojo.IJiaKuanResponse;
import com.welrarix.bmdp.heilongjiangjiakuan.pojo.IndicatorInfoRequest;
import com.welrarix.bmdp.heilongjiangjiakuan.pojo.IndicatorResponse;
import com.welrarix.bmdp.heilongjiangjiakuan.pojo.JiaKuanOltAlarmRequest;
import com.welrarix.bmdp.heilongjiangjiakuan.pojo.JiaKuanOltAlarmResponse;
import com.welrarix.bmdp.heilongjiangjiakuan.pojo.OnuDiagnosisRequest;
import com.welrarix.bmdp.heilongjiangjiakuan.pojo.SmsCheckInfoRequest;
import com.welrarix.bmdp.heilongjiangjiakuan.pojo.TableInfoRequest;
import com.welrarix.bmdp.heilongjiangjiakuan.pojo.TableInfoResponse;
import com.welrarix.bmdp.heilongjiangjiakuan.pojo.TopoRelationRequest;
import com.welrarix.bmdp.heilongjiangjiakuan.pojo.UpdatePwdRequest;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * @Description dpi数据
 * @Tittle: IJiaKuanAuthService
 */
public interface IJiaKuanAuthService extends IBusinessObject {

    /**
     * @param [modifyPwdR]
     * @return com.welrarix.bmdp.domain.app.CommMsgResponse
     * @title {updatePwd}
     * @description 修改密码
     */
    public CommMsgResponse updatePwd(UpdatePwdRequest modifyPwdR);

    /**
     * @param [commMsgRequest]
     * @return com.welrarix.bmdp.heilongjiangjiakuan.pojo.IJiaKuanResponse
     * @title {jiaKuanLogin}
     * @description 登录
     */
    public IJiaKuanResponse jiaKuanLogin(CommMsgRequest commMsgRequest);

    /**
     * @param infoRequest
     * @return IndicatorResponse
     * @Description 获取时间粒度指标val
     */
    public IndicatorResponse queryTimeIndicator(IndicatorInfoRequest infoRequest);

    /**
     * @param infoRequest
     * @return IndicatorResponse
     * @Description 获取最小区域粒度指标值
     */
    public IndicatorResponse queryRegionIndicator(IndicatorInfoRequest infoRequest);

    /**
     * @param [getAlarmStaticsRequest]
     * @return com.welrarix.bmdp.heilongjiangjiakuan.pojo.JiaKuanOltAlarmResponse
     * @title {getOltAlarmStatics}
     * @description 查询各OLT设备当前的告警统计情况
     */
    public JiaKuanOltAlarmResponse getOltAlarmStatics(JiaKuanOltAlarmRequest getAlarmStaticsRequest);

    /**
     * @param [getAlarmStaticsDetailRequest]
     * @return com.welrarix.bmdp.domain.app.CommMsgResponse
     * @title {getAlarmStaticsDetail}
     * @description 查询OLT设备下告警列表
     */
    public CommMsgResponse getAlarmStaticsDetail(JiaKuanOltAlarmRequest getAlarmStaticsDetailRequest);

    /**
     * @param [getInternetWebpageRequest]
     * @return com.welrarix.bmdp.domain.app.CommMsgResponse
     * @title {getInternetWebpage}
     * @description 获取页面信息
     */
    public CommMsgResponse getInternetWebpage(CommMsgRequest getInternetWebpageRequest);

    /**
     * @param [getInternetVideoRequest]
     * @return com.welrarix.bmdp.domain.app.CommMsgResponse
     * @title {getInternetVideo}
     * @description 获取视频信息
     */
    public CommMsgResponse getInternetVideo(CommMsgRequest getInternetVideoRequest);

    /**
     * @param [getInternetGameRequest]
     * @return com.welrarix.bmdp.domain.app.CommMsgResponse
     * @title {getInternetGame}
     * @description 获取游戏信息
     */
    public CommMsgResponse getInternetGame(CommMsgRequest getInternetGameRequest);

    /**
     * @param [firstIndViewRequest]
     * @return com.welrarix.bmdp.domain.app.CommMsgResponse
     * @title {firstIndView}
     * @description 获取该用户关注的感知指标
     */
    public CommMsgResponse firstIndView(IndicatorInfoRequest firstIndViewRequest);

    /**
     * @param [request ]
     * @return com.welrarix.bmdp.domain.app.CommMsgResponse
     * @title {getIndicatorGroup}
     * @description 获取三级指标组
     */
    public CommMsgResponse getIndicatorGroup(IndicatorInfoRequest request);

    /**
     * @param [SmsCheckInfoRequest]
     * @return com.welrarix.bmdp.domain.app.CommMsgResponse
     * @title {smsCheck}
     * @description 进行短信校验
     */
    public CommMsgResponse smsCheck(SmsCheckInfoRequest SmsCheckInfoRequest);

    /**
     * @param op_users
     * @param content
     * @return boolean
     */
    boolean sendSms(String op_users, String content);

    /**
     * @param [topoRelationRequest]
     * @return com.welrarix.bmdp.domain.app.CommMsgResponse
     * @title {topoRelation}
     */
    public CommMsgResponse topoRelation(TopoRelationRequest topoRelationRequest);

    /**
     * @param [TableInfoRequest]
     * @return com.welrarix.bmdp.heilongjiangjiakuan.pojo.TableInfoResponse
     * @title {getTable}
     * @description 树形结构
     */
    public TableInfoResponse getTable(TableInfoRequest TableInfoRequest);

    /**
     * @param [AddAppUserRequest]
     * @return com.welrarix.bmdp.domain.app.CommMsgResponse
     * @title {addAppSoftware}
     */
    public CommMsgResponse addAppSoftware(AddAppUserRequest AddAppUserRequest);

    /**
     * @param [AddAppUserRequest]
     * @return com.welrarix.bmdp.domain.app.CommMsgResponse
     * @title {deleteAppSoftware}
     */
    public CommMsgResponse deleteAppSoftware(AddAppUserRequest AddAppUserRequest);

    /**
     * @param [onuDiagnosisRequest]
     * @return com.welrarix.bmdp.domain.app.CommMsgResponse
     * @title {onuDiagnosis}
     */
    public CommMsgResponse onuDiagnosis(OnuDiagnosisRequest onuDiagnosisRequest);
}
