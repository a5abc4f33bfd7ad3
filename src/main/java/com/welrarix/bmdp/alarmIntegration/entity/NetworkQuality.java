/*
 * Serializable pair of a cell name and an index value, both strings, stored and returned exactly
 * as given with no parsing or checks.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

public class NetworkQuality extends BaseBo implements IEmptyObject,Serializable {
    private String cellName;
    private String indexNum;

    public String getCellName() {
        return cellName;
    }

    public void setCellName(String cellName) {
        this.cellName = cellName;
    }

    public String getIndexNum() {
        return indexNum;
    }

    public void setIndexNum(String indexNum) {
        this.indexNum = indexNum;
    }
}
