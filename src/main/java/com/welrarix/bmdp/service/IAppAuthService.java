/*
 * Declares the app authentication contract: login, logout and verification-code handling. Each
 * method takes its own request object and answers with the shared CommMsgResponse. No checked
 * exceptions are declared, so callers read every outcome, success or failure, from that one
 * response type.
 */
package com.welrarix.bmdp.service;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.domain.app.AppAuthLoginOutRequest;
import com.welrarix.bmdp.domain.app.AppAuthLoginRequest;
import com.welrarix.bmdp.domain.app.AppVerificationCodeRequest;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * Extends IBusinessObject, like the other service interfaces here. All three methods share the
 * CommMsgResponse return type, so a caller can handle their results the same way.
 */
public interface IAppAuthService extends IBusinessObject {
    /**
     * 用户登录接口 1、如果app_account登录账号、app_password密码正确，且数据未失效、且用户为正常状态则返回正常登录
     * 2、如果app_account登录账号、app_password密码正确，但已经失效返回登录失效 3、如果app_account登录账号、app_password密码不正确，返回登录错误
     * 4、如果app_account登录账号不存则代表用户第一次登录，需返回首次登录
     * 5、login_out_time退出时间和login_in_time登录时间都为null则返回第一次登录；login_out_time不为null，退出为第一次登录，并且同步修改login_in_time为当前时间；如果login_out_time填写进app_user_operation_log余其he拼成msg
     * 6、如果登录退出时间都为不为null则为正常登录，无需拼接
     * 7、如果登录没成功则不同步登录记录表
     *
     * @param appAuthLoginRequest
     * @return CommMsgResponse
     */

    CommMsgResponse getAppAuthLogin(AppAuthLoginRequest appAuthLoginRequest);

    /**
     * app用户退出登录 根据登录账号、退出时间和设备号确定唯一记录、更新退出时间为当前时间（格式为yyyyMMddHHmmss）
     *
     * @param appAuthLoginOutRequest
     * @return CommMsgResponse
     */

    CommMsgResponse getAppAuthLoginOut(AppAuthLoginOutRequest appAuthLoginOutRequest);

    /**
     * 获取验证码
     * sceneType为1，发送验证码，并将验证码插入app_message_log表，
     * 否则，根据手机号码查询最新的验证码，并提示验证码输入错误，或者失效，否则返回正确
     *
     * @param appVerificationCodeRequest
     * @return CommMsgResponse
     */

    CommMsgResponse getAppVerificationCode(AppVerificationCodeRequest appVerificationCodeRequest);

}
