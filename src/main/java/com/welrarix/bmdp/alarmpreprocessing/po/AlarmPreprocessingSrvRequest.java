/*
 * Serializable request bean for an alarm preprocessing call, holding eight string fields: the
 * operating user, the imei, a sheet id, the ne id, name and type, the verdor value and a command
 * type. Callers fill it through setters and the service reads it back through getters. No field
 * has an initializer, so any field never set reads as null.
 */
package com.welrarix.bmdp.alarmpreprocessing.po;

import java.io.Serializable;

public class AlarmPreprocessingSrvRequest implements Serializable {
    private String operateUserId;
    private String imei;
    private String sheetId;
    private String neId;
    private String neName;
    private String neType;
    /**
     * The field and its accessors are spelled verdor, so the bean property name derived from
     * getVerdor is "verdor" as well, and renaming it changes that name.
     */
    private String verdor;
    private String cmdType;

    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public String getNeId() {
        return neId;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    public String getNeName() {
        return neName;
    }

    public void setNeName(String neName) {
        this.neName = neName;
    }

    public String getNeType() {
        return neType;
    }

    public void setNeType(String neType) {
        this.neType = neType;
    }

    public String getVerdor() {
        return verdor;
    }

    public void setVerdor(String verdor) {
        this.verdor = verdor;
    }

    public String getCmdType() {
        return cmdType;
    }

    public void setCmdType(String cmdType) {
        this.cmdType = cmdType;
    }
}
