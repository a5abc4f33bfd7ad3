/*
 * A request that names one site by id and type; because it extends the empty base BaseBo, these
 * two strings are all it carries.
 */
package com.welrarix.bmdp.base.entity.po;

import com.welrarix.bmdp.base.entity.BaseBo;
import java.io.Serializable;

public class SitePerformanceDataSrvRequest extends BaseBo implements Serializable {

    private String siteId;
    private String siteType;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteType() {
        return siteType;
    }

    public void setSiteType(String siteType) {
        this.siteType = siteType;
    }
}
