/*
 * Holds an outNum value for one regionName, both strings; it has OLTCity's fields except cityName,
 * though neither class extends the other.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class OLTRegion extends BaseBo implements IEmptyObject, Serializable {

    private String outNum;
    private String regionName;

    public String getOutNum() {
        return outNum;
    }

    public void setOutNum(String outNum) {
        this.outNum = outNum;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
