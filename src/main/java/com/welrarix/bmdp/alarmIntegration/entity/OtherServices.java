/*
 * Holds an otherBasic value for one region, both strings, with no parsing; DailyDrill has a region
 * string too, but the two classes are not linked here.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class OtherServices extends BaseBo implements IEmptyObject, Serializable {

    private String otherBasic;
    private String region;

    public String getOtherBasic() {
        return otherBasic;
    }

    public void setOtherBasic(String otherBasic) {
        this.otherBasic = otherBasic;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
