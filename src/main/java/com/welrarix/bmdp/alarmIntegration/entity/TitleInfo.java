/*
 * Describes one title by id, name and length, on top of the reserved fields of the core BaseBo.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class TitleInfo extends BaseBo implements IEmptyObject, Serializable {

    private String titleId;
    /**
     * titleLength is the only numeric field here; as a primitive int it reads 0 when never set, so
     * a missing length and a zero length look the same.
     */
    private int titleLength;
    private String titleName;

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public int getTitleLength() {
        return titleLength;
    }

    public void setTitleLength(int titleLength) {
        this.titleLength = titleLength;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
