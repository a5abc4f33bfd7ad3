/*
 * Carries the detail of one received fault work order as seventeen String fields plus one Calendar
 * deadline, each exposed through a plain getter and setter. No method computes, validates or links
 * fields, so callers may set them in any order and may leave any of them null. The class is
 * Serializable, and String and Calendar are both serializable, so Java serialization can write the
 * whole object.
 */
package com.welrarix.bmdp.eoms.entity.recefaultsheet.inquiryReceFaultDetailInfoSrv;

import java.io.Serializable;
import java.util.Calendar;

/**
* 查询接收工单（故障流程）详细信息
 */
public class InquiryReceFaultDetailInfo implements Serializable {

	private String mainAreaDept;//	主区域县
	private String mainAreaName;//	主区域省
	private String mainAreaNum;//	主区域市
	private String mainBadArea;//	主问题区域
	private String mainFaultDesc;//	主故障描述
	private String mainLacCi;//	主LAC/CI
	private String mainSpecialOwn;//	主专业
	/**
	 * operateTypeList is a single String, not a collection. Any list structure inside it is up to
	 * the code that writes and reads it, because this class never splits it.
	 */
	private String operateTypeList;//	操作类型列表
	private String reserved1;//	预留字段1
	private String reserved2;//	预留字段2
	private String reserved3;//	预留字段3
	private String reserved4;//	预留字段4
	private String reserved5;//	预留字段5
	private String sendContact;//	发单联系电话
	private String sendUser;//	发单人
	/**
	 * The deadline is the only field that is not a String. Its setter stores the caller's Calendar
	 * object itself and its getter hands out that same object. Changing the returned Calendar, for
	 * example with add(Calendar.HOUR, 2), therefore moves the deadline held here too.
	 */
	private Calendar sheetCompleteLimitl;//	完成时限
	private String sheetId;//	工单编号
	private String title;//	标题

    /**
     * Accessors appear in a different order from the fields, which has no effect on behaviour.
     * Each getter returns the value last passed to its setter, or null if the setter was never
     * called.
     */
    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    public String getSheetId() {
        return sheetId;
    }
    
    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }
    /**
     * JavaBeans tools see the property name "sheetCompleteLimitl", spelled exactly as in this
     * getter and setter. A mapper that binds by name must use that spelling.
     */
    public Calendar getSheetCompleteLimitl() {
        return sheetCompleteLimitl;
    }
    
    public void setSheetCompleteLimitl(Calendar sheetCompleteLimitl) {
        this.sheetCompleteLimitl = sheetCompleteLimitl;
    }
    public String getSendUser() {
        return sendUser;
    }
    
    public void setSendUser(String sendUser) {
        this.sendUser = sendUser;
    }
    public String getSendContact() {
        return sendContact;
    }
    
    public void setSendContact(String sendContact) {
        this.sendContact = sendContact;
    }
    public String getMainSpecialOwn() {
        return mainSpecialOwn;
    }
    
    public void setMainSpecialOwn(String mainSpecialOwn) {
        this.mainSpecialOwn = mainSpecialOwn;
    }
    public String getMainAreaName() {
        return mainAreaName;
    }
    
    public void setMainAreaName(String mainAreaName) {
        this.mainAreaName = mainAreaName;
    }
    public String getMainAreaNum() {
        return mainAreaNum;
    }
    
    public void setMainAreaNum(String mainAreaNum) {
        this.mainAreaNum = mainAreaNum;
    }
    public String getMainLacCi() {
        return mainLacCi;
    }
    
    public void setMainLacCi(String mainLacCi) {
        this.mainLacCi = mainLacCi;
    }
    public String getMainBadArea() {
        return mainBadArea;
    }
    
    public void setMainBadArea(String mainBadArea) {
        this.mainBadArea = mainBadArea;
    }
    public String getMainAreaDept() {
        return mainAreaDept;
    }
    
    public void setMainAreaDept(String mainAreaDept) {
        this.mainAreaDept = mainAreaDept;
    }
    public String getMainFaultDesc() {
        return mainFaultDesc;
    }
    
    public void setMainFaultDesc(String mainFaultDesc) {
        this.mainFaultDesc = mainFaultDesc;
    }
    public String getOperateTypeList() {
        return operateTypeList;
    }
    
    public void setOperateTypeList(String operateTypeList) {
        this.operateTypeList = operateTypeList;
    }
    /**
     * The five reserved values pass through unchanged; nothing in this class gives them meaning or
     * reads them.
     */
    public String getReserved1() {
        return reserved1;
    }
    
    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }
    public String getReserved2() {
        return reserved2;
    }
    
    public void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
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




}
