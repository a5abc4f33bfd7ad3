/*
 * Describes one software version load as sixteen String properties with plain getters and setters.
 * The planned time and serial number are kept as text, so nothing here parses them or sorts
 * instances by them. Values go in through the setters in any order and come out unchanged through
 * the getters. The class is Serializable and holds only Strings.
 */
package com.welrarix.bmdp.eoms.entity.softchange.inquirysoftchangedetailinfosrv;

import java.io.Serializable;

/**
* 版本信息
 */
public class SoftInfo implements Serializable {

	private String engineerContact;//	加载工程师联系方式
	private String loadingEngineer;//	加载工程师
	private String loadingSite;//	加载地点
	private String netnote;//	网元描述
	private String networkElement;//	网元
	private String neType;//	网元类型
	private String part;//	部件
	private String patch;//	补丁包
	private String planCity;//	计划地市
	/**
	 * planningTime has no enforced format. Two values can only be compared reliably if the code
	 * that fills them agrees on one.
	 */
	private String planningTime;//	计划时间
	private String reserved1;//	预留字段1
	private String reserved2;//	预留字段2
	private String reserved3;//	预留字段3
	private String reserved4;//	预留字段4
	private String reserved5;//	预留字段5
	/**
	 * serialNumber is a String, so a text comparison puts "10" before "9". A caller that needs
	 * numeric order must convert the values first.
	 */
	private String serialNumber;//	序号

    /**
     * Each getter returns null until its setter is called. Setters store the given reference as
     * is, including null or empty text.
     */
    public String getEngineerContact() {
        return engineerContact;
    }
    
    public void setEngineerContact(String engineerContact) {
        this.engineerContact = engineerContact;
    }

    public String getLoadingEngineer() {
        return loadingEngineer;
    }
    
    public void setLoadingEngineer(String loadingEngineer) {
        this.loadingEngineer = loadingEngineer;
    }

    public String getLoadingSite() {
        return loadingSite;
    }
    
    public void setLoadingSite(String loadingSite) {
        this.loadingSite = loadingSite;
    }

    public String getNetnote() {
        return netnote;
    }
    
    public void setNetnote(String netnote) {
        this.netnote = netnote;
    }

    public String getNetworkElement() {
        return networkElement;
    }
    
    public void setNetworkElement(String networkElement) {
        this.networkElement = networkElement;
    }

    public String getNeType() {
        return neType;
    }
    
    public void setNeType(String neType) {
        this.neType = neType;
    }

    public String getPart() {
        return part;
    }
    
    public void setPart(String part) {
        this.part = part;
    }

    public String getPatch() {
        return patch;
    }
    
    public void setPatch(String patch) {
        this.patch = patch;
    }

    public String getPlanCity() {
        return planCity;
    }
    
    public void setPlanCity(String planCity) {
        this.planCity = planCity;
    }

    public String getPlanningTime() {
        return planningTime;
    }
    
    public void setPlanningTime(String planningTime) {
        this.planningTime = planningTime;
    }

    /**
     * The five reserved fields are passed through untouched, and nothing in this class interprets
     * them.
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

    /**
     * The serialNumber accessors expose the JavaBeans property "serialNumber". Renaming them
     * changes the name that property-based mapping expects.
     */
    public String getSerialNumber() {
        return serialNumber;
    }
    
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

}
