/*
 * Request bean with cityId, neName, neType and regionId, each a nullable string stored and
 * returned as is; it has the fields of PageInquiryNeSrvRequest except major.
 */
package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;

public class PageInquirySiteSrvRequest extends BaseBo implements Serializable {

    private String cityId;
    private String neName;
    private String neType;
    private String regionId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getNeName() {
        return neName;
    }

    public void setNeName(String neName) {
        this.neName = neName;
    }

    public String getNeType() {
        return neType;
    }

    public void setNeType(String neType) {
        this.neType = neType;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
