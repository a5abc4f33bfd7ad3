/*
 * Stores one alarm as thirty-six strings and two Calendar timestamps, each reached through a plain
 * getter and setter pair. No setter checks, trims or converts its argument, and no method reads
 * any field other than its own. Properties can therefore be set in any order and in any subset.
 * Instances are listed inside InquiryFaultDetailInfo through its alarmInfoList.
 */
package com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One record of the work-order service of this package.
 */
public class AlarmInfo implements Serializable {
    /**
     * Every String field starts as null, so reading a property that was never set returns null.
     * Each setter stores its argument as given, null included.
     */
    private String alarmArea;
    private String alarmCity;
    private String alarmDealLevel;
    private String alarmFandWay;
    private String alarmId;
    private String alarmIntelDeal;
    private String alarmLevel;
    private String alarmLogicType;
    private String alarmOrigin;
    /**
     * The sheet and complaint identifiers are kept as String. Leading zeros and non-numeric
     * characters pass through unchanged, and no numeric range applies.
     */
    private String alarmSheetId;
    private String alarmSubLogicType;
    private String alarmUnitType;
    private String busAffactIns;
    private String complainSheetId;
    private String deviceName;
    private String isPretreat;
    private String mainAlarmDesc;
    private String mainEquipmentFactory;
    private String mainNetName;
    /**
     * The three netType fields are separate properties with no link between them. Setting one
     * leaves the other two unchanged, and nothing requires them to be set together.
     */
    private String netType1;
    private String netType2;
    private String netType3;
    /**
     * The reserved fields carry no meaning in this class; they are stored and returned exactly as
     * given. The declared set is reserved1, reserved3 to reserved5, reserved8 to reserved16, and
     * then reserved2 last. Java serialization matches fields by name, so that order does not
     * affect it.
     */
    private String reserved1;
    private String reserved3;
    private String reserved4;
    private String reserved5;
    private String reserved8;
    private String reserved9;
    private String reserved10;
    private String reserved11;
    private String reserved12;
    private String reserved13;
    private String reserved14;
    private String reserved15;
    private String reserved16;
    private String reserved2;
    /**
     * Both timestamps are mutable Calendar objects held by reference, and both start as null. The
     * class does not relate them to each other. Nothing here keeps alarmClearTime after
     * alarmOccurTime or requires either one to be set.
     */
    private Calendar alarmClearTime;
    private Calendar alarmOccurTime;

    public AlarmInfo() {
    }

    public String getAlarmArea() {
        return alarmArea;
    }

    public void setAlarmArea(String alarmArea) {
        this.alarmArea = alarmArea;
    }

    public String getAlarmCity() {
        return alarmCity;
    }

    public void setAlarmCity(String alarmCity) {
        this.alarmCity = alarmCity;
    }

    public String getAlarmDealLevel() {
        return alarmDealLevel;
    }

    public void setAlarmDealLevel(String alarmDealLevel) {
        this.alarmDealLevel = alarmDealLevel;
    }

    public String getAlarmFandWay() {
        return alarmFandWay;
    }

    public void setAlarmFandWay(String alarmFandWay) {
        this.alarmFandWay = alarmFandWay;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getAlarmIntelDeal() {
        return alarmIntelDeal;
    }

    public void setAlarmIntelDeal(String alarmIntelDeal) {
        this.alarmIntelDeal = alarmIntelDeal;
    }

    public String getAlarmLevel() {
        return alarmLevel;
    }

    public void setAlarmLevel(String alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public String getAlarmLogicType() {
        return alarmLogicType;
    }

    public void setAlarmLogicType(String alarmLogicType) {
        this.alarmLogicType = alarmLogicType;
    }

    public String getAlarmOrigin() {
        return alarmOrigin;
    }

    public void setAlarmOrigin(String alarmOrigin) {
        this.alarmOrigin = alarmOrigin;
    }

    public String getAlarmSheetId() {
        return alarmSheetId;
    }

    public void setAlarmSheetId(String alarmSheetId) {
        this.alarmSheetId = alarmSheetId;
    }

    public String getAlarmSubLogicType() {
        return alarmSubLogicType;
    }

    public void setAlarmSubLogicType(String alarmSubLogicType) {
        this.alarmSubLogicType = alarmSubLogicType;
    }

    public String getAlarmUnitType() {
        return alarmUnitType;
    }

    public void setAlarmUnitType(String alarmUnitType) {
        this.alarmUnitType = alarmUnitType;
    }

    public String getBusAffactIns() {
        return busAffactIns;
    }

    public void setBusAffactIns(String busAffactIns) {
        this.busAffactIns = busAffactIns;
    }

    public String getComplainSheetId() {
        return complainSheetId;
    }

    public void setComplainSheetId(String complainSheetId) {
        this.complainSheetId = complainSheetId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getIsPretreat() {
        return isPretreat;
    }

    public void setIsPretreat(String isPretreat) {
        this.isPretreat = isPretreat;
    }

    public String getMainAlarmDesc() {
        return mainAlarmDesc;
    }

    public void setMainAlarmDesc(String mainAlarmDesc) {
        this.mainAlarmDesc = mainAlarmDesc;
    }

    public String getMainEquipmentFactory() {
        return mainEquipmentFactory;
    }

    public void setMainEquipmentFactory(String mainEquipmentFactory) {
        this.mainEquipmentFactory = mainEquipmentFactory;
    }

    public String getMainNetName() {
        return mainNetName;
    }

    public void setMainNetName(String mainNetName) {
        this.mainNetName = mainNetName;
    }

    public String getNetType1() {
        return netType1;
    }

    public void setNetType1(String netType1) {
        this.netType1 = netType1;
    }

    public String getNetType2() {
        return netType2;
    }

    public void setNetType2(String netType2) {
        this.netType2 = netType2;
    }

    public String getNetType3() {
        return netType3;
    }

    public void setNetType3(String netType3) {
        this.netType3 = netType3;
    }

    public String getReserved1() {
        return reserved1;
    }

    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }

    public String getReserved3() {
        return reserved3;
    }

    public void setReserved3(String reserved3) {
        this.reserved3 = reserved3;
    }

    public String getReserved4() {
        return reserved4;
    }

    public void setReserved4(String reserved4) {
        this.reserved4 = reserved4;
    }

    public String getReserved5() {
        return reserved5;
    }

    public void setReserved5(String reserved5) {
        this.reserved5 = reserved5;
    }

    public String getReserved8() {
        return reserved8;
    }

    public void setReserved8(String reserved8) {
        this.reserved8 = reserved8;
    }

    public String getReserved9() {
        return reserved9;
    }

    public void setReserved9(String reserved9) {
        this.reserved9 = reserved9;
    }

    public String getReserved10() {
        return reserved10;
    }

    public void setReserved10(String reserved10) {
        this.reserved10 = reserved10;
    }

    public String getReserved11() {
        return reserved11;
    }

    public void setReserved11(String reserved11) {
        this.reserved11 = reserved11;
    }

    public String getReserved12() {
        return reserved12;
    }

    public void setReserved12(String reserved12) {
        this.reserved12 = reserved12;
    }

    public String getReserved13() {
        return reserved13;
    }

    public void setReserved13(String reserved13) {
        this.reserved13 = reserved13;
    }

    public String getReserved14() {
        return reserved14;
    }

    public void setReserved14(String reserved14) {
        this.reserved14 = reserved14;
    }

    public String getReserved15() {
        return reserved15;
    }

    public void setReserved15(String reserved15) {
        this.reserved15 = reserved15;
    }

    public String getReserved16() {
        return reserved16;
    }

    public void setReserved16(String reserved16) {
        this.reserved16 = reserved16;
    }

    public String getReserved2() {
        return reserved2;
    }

    public void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
    }

    /**
     * Returns the stored Calendar itself, not a copy. Calling add or set on the result therefore
     * changes this alarm's clear time.
     */
    public Calendar getAlarmClearTime() {
        return alarmClearTime;
    }

    /**
     * Keeps the caller's Calendar reference, so any later change the caller makes to that object
     * shows through here. Passing null clears the value.
     */
    public void setAlarmClearTime(Calendar alarmClearTime) {
        this.alarmClearTime = alarmClearTime;
    }

    /**
     * Returns the stored Calendar object, so mutating the result alters this alarm's occur time as
     * well.
     */
    public Calendar getAlarmOccurTime() {
        return alarmOccurTime;
    }

    /**
     * Stores the reference it receives without copying it. A Calendar shared with other code stays
     * linked to this alarm.
     */
    public void setAlarmOccurTime(Calendar alarmOccurTime) {
        this.alarmOccurTime = alarmOccurTime;
    }
}
