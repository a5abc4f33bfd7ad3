/*
 * Holds one same-team row as a mainId and sheetId pair, the same shape as the hold-list and
 * sub-sheet rows; plain accessors store and return the strings with no checks.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryFaultSameTeamListInfoSrv;

import java.io.Serializable;

/**
 * One record of the work-order service of this package.
 */
public class PageInquiryFaultSameTeamListInfo implements Serializable {
    private String mainId;
    private String sheetId;

    public PageInquiryFaultSameTeamListInfo() {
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
