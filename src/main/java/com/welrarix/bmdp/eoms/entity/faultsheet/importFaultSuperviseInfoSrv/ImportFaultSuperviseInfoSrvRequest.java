/*
 * Holds the nine inputs of the service call as a serializable bean in which every field is a
 * String, each with a plain getter and setter and no validation. Its fields overlap the deferral
 * requests, but it has no taskId, and operateType here is a String rather than an int, so code
 * filling several of these requests from one source must convert between the two.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.importFaultSuperviseInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name.
 */
public class ImportFaultSuperviseInfoSrvRequest implements Serializable {
    private String mainId;
    private String sheetId;
    private String operateUserId;
    private String isCentralize;
    private String operateDeptId;
    /**
     * As a String this reads null when unset, whereas the int form in the deferral requests reads
     * 0.
     */
    private String operateType;
    private String operaterContact;
    private String superviseContent;
    /**
     * The recipient is kept as one String, and nothing here splits, trims or checks it.
     */
    private String toSuperviseUser;

    /**
     * Leaves all nine fields null until the setters run.
     */
    public ImportFaultSuperviseInfoSrvRequest() {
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

    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
    }

    public String getIsCentralize() {
        return isCentralize;
    }

    public void setIsCentralize(String isCentralize) {
        this.isCentralize = isCentralize;
    }

    public String getOperateDeptId() {
        return operateDeptId;
    }

    public void setOperateDeptId(String operateDeptId) {
        this.operateDeptId = operateDeptId;
    }

    public String getOperateType() {
        return operateType;
    }

    /**
     * Any text is stored as given, because nothing here parses it as a number.
     */
    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getOperaterContact() {
        return operaterContact;
    }

    public void setOperaterContact(String operaterContact) {
        this.operaterContact = operaterContact;
    }

    public String getSuperviseContent() {
        return superviseContent;
    }

    public void setSuperviseContent(String superviseContent) {
        this.superviseContent = superviseContent;
    }

    public String getToSuperviseUser() {
        return toSuperviseUser;
    }

    public void setToSuperviseUser(String toSuperviseUser) {
        this.toSuperviseUser = toSuperviseUser;
    }
}
