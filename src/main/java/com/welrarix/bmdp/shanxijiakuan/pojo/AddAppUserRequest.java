/*
 * Request extending the core CommMsgRequest with an app id, a parent id, an int business type and
 * a list of this package's AppInfo entries, all held by plain accessors.
 */
package com.welrarix.bmdp.shanxijiakuan.pojo;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;
import java.util.List;

public class AddAppUserRequest extends CommMsgRequest {

    private String appId;
    private List<AppInfo> appInfoList;
    /**
     * businessType reads 0 when never set.
     */
    private int businessType;
    private String parentId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public List<AppInfo> getAppInfoList() {
        return appInfoList;
    }

    /**
     * The list reference is kept as given, not copied.
     */
    public void setAppInfoList(List<AppInfo> appInfoList) {
        this.appInfoList = appInfoList;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
