/*
 * One row made of ColumnValue cells; the list keeps the order the setter received, and the
 * reference is stored without copying.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;
import java.util.List;

public class NetworkOptimization extends BaseBo implements IEmptyObject, Serializable {

    private List<ColumnValue> columnList;

    public List<ColumnValue> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<ColumnValue> columnList) {
        this.columnList = columnList;
    }
}
