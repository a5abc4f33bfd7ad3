/*
 * Holds one alarm record as fourteen independent strings, filled and read one by one through
 * accessors. The class keeps no rule between any two of them, so any mix of null, empty or filled
 * fields makes a valid object.
 */
package com.welrarix.bmdp.eoms.entity.alarmsheet.inquiryAlarmInfoSrv;

import java.io.Serializable;

/**
 * One record of the work-order service of this package.
 */
public class InquiryAlarmInfo implements Serializable {
    private String alarmExplanation;
    /**
     * Stands beside the separate id field; the class sets neither from the other, so each must be
     * filled on its own.
     */
    private String alarmId;
    /**
     * Kept as text, so levels compare as strings; for example, "10" sorts before "9" if a caller
     * sorts on this value.
     */
    private String alarmLevel;
    /**
     * alarmName and alarmNameCn are two separate strings; setting one leaves the other unchanged.
     */
    private String alarmName;
    private String alarmNameCn;
    private String alarmSpecialty;
    private String busiEffect;
    private String equipmentFactory;
    private String equipmentType;
    /**
     * Free text with no length limit in this class.
     */
    private String handOpinion;
    /**
     * Not tied to alarmId in code. Because equals and hashCode are not overridden, two records
     * with the same id are still different objects.
     */
    private String id;
    private String otherContent;
    private String referDoc;
    private String title;

    /**
     * Every one of the fourteen fields starts null.
     */
    public InquiryAlarmInfo() {
    }

    public String getAlarmExplanation() {
        return alarmExplanation;
    }

    public void setAlarmExplanation(String alarmExplanation) {
        this.alarmExplanation = alarmExplanation;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getAlarmLevel() {
        return alarmLevel;
    }

    public void setAlarmLevel(String alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public String getAlarmNameCn() {
        return alarmNameCn;
    }

    public void setAlarmNameCn(String alarmNameCn) {
        this.alarmNameCn = alarmNameCn;
    }

    public String getAlarmSpecialty() {
        return alarmSpecialty;
    }

    public void setAlarmSpecialty(String alarmSpecialty) {
        this.alarmSpecialty = alarmSpecialty;
    }

    public String getBusiEffect() {
        return busiEffect;
    }

    public void setBusiEffect(String busiEffect) {
        this.busiEffect = busiEffect;
    }

    public String getEquipmentFactory() {
        return equipmentFactory;
    }

    public void setEquipmentFactory(String equipmentFactory) {
        this.equipmentFactory = equipmentFactory;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getHandOpinion() {
        return handOpinion;
    }

    public void setHandOpinion(String handOpinion) {
        this.handOpinion = handOpinion;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOtherContent() {
        return otherContent;
    }

    public void setOtherContent(String otherContent) {
        this.otherContent = otherContent;
    }

    public String getReferDoc() {
        return referDoc;
    }

    public void setReferDoc(String referDoc) {
        this.referDoc = referDoc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
