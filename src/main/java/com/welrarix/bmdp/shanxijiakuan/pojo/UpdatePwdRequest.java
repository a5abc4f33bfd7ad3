/*
 * Adds one field, pwdNew, to CommMsgRequest; its accessors store and return it as given.
 */
package com.welrarix.bmdp.shanxijiakuan.pojo;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class UpdatePwdRequest extends CommMsgRequest
{
    private String pwdNew;

    public String getPwdNew()
    {
        return pwdNew;
    }

    public void setPwdNew(String pwdNew)
    {
        this.pwdNew = pwdNew;
    }
}
