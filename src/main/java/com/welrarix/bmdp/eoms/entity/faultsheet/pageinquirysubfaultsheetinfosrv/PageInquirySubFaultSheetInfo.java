/*
 * Holds one sub-sheet row as a mainId and sheetId pair; the getters return exactly what the
 * setters stored, or null before that, with nothing checked.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.pageinquirysubfaultsheetinfosrv;

import java.io.Serializable;

/**
 * One record of the work-order service of this package.
 */
public class PageInquirySubFaultSheetInfo implements Serializable {
    private String mainId;
    private String sheetId;

    public PageInquirySubFaultSheetInfo() {
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }
}
