/*
 * Adds a moduleId to CommMsgRequest. The field has no access modifier, so code in the same package
 * can read or set it without the accessors.
 */
package com.welrarix.bmdp.shanxijiakuan.pojo;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetMenuRequest extends CommMsgRequest
{
    String moduleId;

    public String getModuleId()
    {
        return moduleId;
    }

    public void setModuleId(String moduleId)
    {
        this.moduleId = moduleId;
    }
}
