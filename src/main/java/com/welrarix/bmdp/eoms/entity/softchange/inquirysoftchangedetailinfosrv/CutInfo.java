/*
 * Holds the cutover details of a software change as twenty String properties with plain getters
 * and setters. Start and end times are kept as text, so nothing here parses, orders or compares
 * them, and a start later than the end is accepted as it stands. Instances are filled through the
 * setters in any order and read back through the getters, and no field is derived from another.
 * The class is Serializable and all of its state is String.
 */
package com.welrarix.bmdp.eoms.entity.softchange.inquirysoftchangedetailinfosrv;

import java.io.Serializable;

/**
* 割接信息
 */
public class CutInfo implements Serializable {

	private String changeoverBasis;//	切换割接依据
	private String changeoverContent;//	割接内容
	/**
	 * changeoverEndTime and changeoverStartTime are free text. Any date format must be agreed
	 * between the code that fills them and the code that reads them, because nothing here checks
	 * it.
	 */
	private String changeoverEndTime;//	割接结束时间
	private String changeoverLaunchSector;//	割接发起部门
	private String changeoverProfessional;//	割接专业
	private String changeoverStartTime;//	割接开始时间
	private String factoryOperators;//	厂家操作人员
	private String influence;//	影响
	/**
	 * neType, netnote and networkElement are separate strings with no link enforced between them;
	 * setting one never updates another.
	 */
	private String neType;//	网元类型
	private String netnote;//	网元描述
	private String networkElement;//	网元
	private String planCity;//	割接地市
	private String precaution;//	注意事项
	private String principal;//	负责人
	private String projectName;//	工程名称
	/**
	 * The five reserved fields are stored and returned like the rest. No logic here reads them, so
	 * their content is whatever the caller put in.
	 */
	private String reserved1;//	预留字段1
	private String reserved2;//	预留字段2
	private String reserved3;//	预留字段3
	private String reserved4;//	预留字段4
	private String reserved5;//	预留字段5

    /**
     * Every getter returns the field's current reference, which is null until the matching setter
     * runs. Setters accept null and empty text alike.
     */
    public String getChangeoverBasis() {
        return changeoverBasis;
    }
    
    public void setChangeoverBasis(String changeoverBasis) {
        this.changeoverBasis = changeoverBasis;
    }

    public String getChangeoverContent() {
        return changeoverContent;
    }
    
    public void setChangeoverContent(String changeoverContent) {
        this.changeoverContent = changeoverContent;
    }

    public String getChangeoverEndTime() {
        return changeoverEndTime;
    }
    
    public void setChangeoverEndTime(String changeoverEndTime) {
        this.changeoverEndTime = changeoverEndTime;
    }

    public String getChangeoverLaunchSector() {
        return changeoverLaunchSector;
    }
    
    public void setChangeoverLaunchSector(String changeoverLaunchSector) {
        this.changeoverLaunchSector = changeoverLaunchSector;
    }

    public String getChangeoverProfessional() {
        return changeoverProfessional;
    }
    
    public void setChangeoverProfessional(String changeoverProfessional) {
        this.changeoverProfessional = changeoverProfessional;
    }

    public String getChangeoverStartTime() {
        return changeoverStartTime;
    }
    
    public void setChangeoverStartTime(String changeoverStartTime) {
        this.changeoverStartTime = changeoverStartTime;
    }

    public String getFactoryOperators() {
        return factoryOperators;
    }
    
    public void setFactoryOperators(String factoryOperators) {
        this.factoryOperators = factoryOperators;
    }

    public String getInfluence() {
        return influence;
    }
    
    public void setInfluence(String influence) {
        this.influence = influence;
    }

    /**
     * getNetnote and getNeType yield the JavaBeans property names "netnote" and "neType". Renaming
     * either accessor changes the name a property-based mapper looks for.
     */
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

    public String getPlanCity() {
        return planCity;
    }
    
    public void setPlanCity(String planCity) {
        this.planCity = planCity;
    }

    public String getPrecaution() {
        return precaution;
    }
    
    public void setPrecaution(String precaution) {
        this.precaution = precaution;
    }

    public String getPrincipal() {
        return principal;
    }
    
    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getProjectName() {
        return projectName;
    }
    
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * The reserved accessors have no special handling and behave exactly like the named ones
     * above.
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
