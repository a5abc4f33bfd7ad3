/*
 * Holds two strings and a Calendar, with a no-argument constructor and plain accessors, so an
 * instance can be created empty and then filled through its setters.
 */
package com.welrarix.bmdp.eoms.entity.accpersheet.inquiryaccperdetailinfosrv;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One record of the work-order service of this package.
 */
public class InquiryAccperDetailInfo implements Serializable {
    private String operateTypeList;
    private String title;
    /**
     * Stored by reference, and Calendar is mutable, so changing the passed object afterwards also
     * changes what the getter returns; the field is null until set.
     */
    private Calendar sheetCompleteLimit;

    public InquiryAccperDetailInfo() {
    }

    public String getOperateTypeList() {
        return operateTypeList;
    }

    public void setOperateTypeList(String operateTypeList) {
        this.operateTypeList = operateTypeList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Calendar getSheetCompleteLimit() {
        return sheetCompleteLimit;
    }

    public void setSheetCompleteLimit(Calendar sheetCompleteLimit) {
        this.sheetCompleteLimit = sheetCompleteLimit;
    }
}
