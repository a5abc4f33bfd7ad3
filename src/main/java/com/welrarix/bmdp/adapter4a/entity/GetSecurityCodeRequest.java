/*
 * Adds an SMS code and a user id to the common request fields; both are plain strings stored
 * without checks.
 */
package com.welrarix.bmdp.adapter4a.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetSecurityCodeRequest extends CommMsgRequest {

    private String smsCode;
    private String userId;

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
