package com.welrarix.bmdp.core.pojo.alarm;

/**
 * The alarm record of the core services: the broadband portal's record plus the display names
 * of the send and sheet states.
 */
public class AlarmInfo extends com.welrarix.bmdp.heilongjiangjiakuan.pojo.AlarmInfo {

    private String sendStatusName;
    private String sheetStatusName;

    public String getSendStatusName() {
        return sendStatusName;
    }

    public void setSendStatusName(String sendStatusName) {
        this.sendStatusName = sendStatusName;
    }

    public String getSheetStatusName() {
        return sheetStatusName;
    }

    public void setSheetStatusName(String sheetStatusName) {
        this.sheetStatusName = sheetStatusName;
    }
}
