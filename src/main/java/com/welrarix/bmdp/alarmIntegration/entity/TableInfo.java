/*
 * Pairs a table id with a sheet name as plain text over the core BaseBo; nothing here ties the two
 * together or checks that either is set.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;

public class TableInfo extends BaseBo implements IEmptyObject, Serializable {

    private String sheetName;
    private String tableId;

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }
}
