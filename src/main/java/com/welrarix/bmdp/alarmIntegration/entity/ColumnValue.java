/*
 * One cell of a NetworkOptimization row: colEn and colZh name the column and value holds its
 * content, all as plain strings with no checks.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class ColumnValue extends BaseBo implements IEmptyObject, Serializable {

    private String colEn;
    private String colZh;
    /**
     * Kept as text whatever the column holds; a caller that needs a number has to parse it.
     */
    private String value;

    public String getColEn() {
        return colEn;
    }

    public void setColEn(String colEn) {
        this.colEn = colEn;
    }

    public String getColZh() {
        return colZh;
    }

    public void setColZh(String colZh) {
        this.colZh = colZh;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
