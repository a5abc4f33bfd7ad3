/*
 * Carries the three String results of one send-check-sheet call, each filled and read through a
 * plain setter and getter.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.importfaultsendchecksheetinfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. serviceFlag is "TRUE" or "FALSE";
 * on "FALSE" serviceMessage says why.
 */
public class ImportFaultSendCheckSheetInfoSrvResponse implements Serializable {
    /**
     * Stored as any text; nothing here restricts it to "TRUE" or "FALSE", and an unset flag reads
     * as null.
     */
    private String serviceFlag;
    private String serviceMessage;
    /**
     * Set independently of serviceFlag; nothing here ties its presence to either flag value.
     */
    private String commonCooperationSheetId;

    public ImportFaultSendCheckSheetInfoSrvResponse() {
    }

    public String getServiceFlag() {
        return serviceFlag;
    }

    public void setServiceFlag(String serviceFlag) {
        this.serviceFlag = serviceFlag;
    }

    public String getServiceMessage() {
        return serviceMessage;
    }

    public void setServiceMessage(String serviceMessage) {
        this.serviceMessage = serviceMessage;
    }

    public String getCommonCooperationSheetId() {
        return commonCooperationSheetId;
    }

    public void setCommonCooperationSheetId(String commonCooperationSheetId) {
        this.commonCooperationSheetId = commonCooperationSheetId;
    }
}
