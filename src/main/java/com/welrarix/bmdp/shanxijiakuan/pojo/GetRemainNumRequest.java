/*
 * Carries a list of RemainNumInfo entries on top of CommMsgRequest. The setter keeps the caller's
 * own list, so later changes to that list show through the getter.
 */
package com.welrarix.bmdp.shanxijiakuan.pojo;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

import java.util.List;

public class GetRemainNumRequest extends CommMsgRequest
{
    private List<RemainNumInfo> remainNumList;

    public List<RemainNumInfo> getRemainNumList()
    {
        return remainNumList;
    }

    public void setRemainNumList(List<RemainNumInfo> remainNumList)
    {
        this.remainNumList = remainNumList;
    }
}
