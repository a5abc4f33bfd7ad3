/*
 * Holds a region with three ranked entries, top1 to top3, each a plain string over the core
 * BaseBo.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class TopInfo extends BaseBo implements IEmptyObject, Serializable {

    private String region;
    /**
     * The three ranks are separate fixed fields, not a list, so a region with fewer than three
     * entries leaves the remaining fields null.
     */
    private String top1;
    private String top2;
    private String top3;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getTop1() {
        return top1;
    }

    public void setTop1(String top1) {
        this.top1 = top1;
    }

    public String getTop2() {
        return top2;
    }

    public void setTop2(String top2) {
        this.top2 = top2;
    }

    public String getTop3() {
        return top3;
    }

    public void setTop3(String top3) {
        this.top3 = top3;
    }
}
