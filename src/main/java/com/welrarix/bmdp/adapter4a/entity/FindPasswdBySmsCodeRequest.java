/*
 * Adds an SMS code and a ticket to the common request fields; both are plain strings stored
 * without checks.
 */
package com.welrarix.bmdp.adapter4a.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class FindPasswdBySmsCodeRequest extends CommMsgRequest {

    private String smsCode;
    private String ticket;

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
