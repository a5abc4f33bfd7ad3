/*
 * Carries the three string inputs of one resource inquiry, isCentralize, mainId and sheetId, each
 * kept as given by its setter.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryFaultResourceInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name.
 */
public class PageInquiryFaultResourceInfoSrvRequest implements Serializable {
    private String isCentralize;
    private String mainId;
    /**
     * mainId and sheetId are separate fields, so setting one does not fill the other; a field that
     * is never set stays null.
     */
    private String sheetId;

    public PageInquiryFaultResourceInfoSrvRequest() {
    }

    public String getIsCentralize() {
        return isCentralize;
    }

    public void setIsCentralize(String isCentralize) {
        this.isCentralize = isCentralize;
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
