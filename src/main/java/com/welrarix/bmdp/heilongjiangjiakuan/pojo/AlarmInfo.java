/*
 * Serializable carrier for one alarm record: identifiers, title and text, severity and type codes,
 * vendor and network-element labels, the province, region and county location chain, equipment
 * details, send and sheet status, and two coordinate pairs. Every accessor reads or writes one
 * field directly, with no validation, conversion or defaulting, so values come back exactly as the
 * caller set them. The fields are independent: nothing keeps a name matched to its ID, or one
 * coordinate pair matched to the other. Times are plain strings, so their format is whatever the
 * producer wrote.
 */
package com.welrarix.bmdp.heilongjiangjiakuan.pojo;

import java.io.Serializable;

/**
 * Relies on default Java serialization, so every field, primitives included, is written as it
 * stands.
 */
public class AlarmInfo implements Serializable {

	/**
	 * Two alarm identifiers held side by side; no code here derives one from the other.
	 */
	private String nmsAlarmId;
	private String standardAlarmId;
	private String mainAlarmDescTrans;
	private String alarmTitleTrans;
	private String titleText;
	/**
	 * reserved1 to reserved5 are free string slots with plain accessors; nothing in this class
	 * gives them a meaning.
	 */
	private String reserved1;
	private String reserved2;
	private String reserved3;
	private String reserved4;
	private String reserved5;

	/**
	 * Cancel time, like eventTime, is an unparsed string; null means it was never set or was set
	 * to null.
	 */
	private String cancelTime;
	private String alarmSource;
	private String orgSeverity;
	private String logicAlarmType;
	private String logicSubAlarmType;
	private String alarmText;
	/**
	 * An int, so an unset vendor ID reads as 0 rather than null, and callers cannot tell 0 from
	 * missing.
	 */
	private int vendorID;
	private String vendorName;
	private String neLabel;
	private String eventTime;
	/**
	 * Location runs province, region, county, each as a name and an ID; setting a name never
	 * updates its ID.
	 */
	private String provinceName; // 省
	private String provinceId;//省ID
	private String regionName; // 地市
	private String regionId;
	private String cityName;// 县区
	private String cityId;
	private String neLocation;// 位置
	private String eqpIntId;// 设备identifier
	private String eqpLabel;// 设备名称

	private String probableCauseTxt;
	/**
	 * eqpObjectClass (string) and objectClass (int) carry the same label but are separate fields;
	 * writing one leaves the other unchanged.
	 */
	private String eqpObjectClass;// 设备类型
	private String objectClassName;
	private int objectClass;// 设备类型
	private String effectService;

	/**
	 * sendStatus and sheetStatus are ints defaulting to 0; this class assigns no meaning to their
	 * codes.
	 */
	private int sendStatus;
	private int sheetStatus;
	/**
	 * Sheet number is kept as a string beside sheetStatus; nothing ties the two together.
	 */
	private String sheetNo;
	private String professionalType;
	private String projName;
	
    /**
     * fp0 to fp3 are four long slots defaulting to 0, each with its own getter and setter and no
     * checks.
     */
    private long fp0;
    private long fp1;
    private long fp2;
    private long fp3;
    /**
     * An int status that defaults to 0 when never set.
     */
    private int  alarmResourceStatus;
    
  //经纬度
  private double longitude;
  /**
   * Plain coordinates default to 0.0, which is also a valid coordinate, so an unset pair cannot be
   * told apart from the origin.
   */
  private double latitude;
  //百度经纬度
  private double baiduLongitude;
  /**
   * The Baidu pair is stored separately; no setter converts between it and the plain pair, so the
   * caller must set both.
   */
  private double baiduLatitude;
    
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
	 * titleText, alarmTitleTrans and mainAlarmDescTrans are separate strings; none is filled in
	 * from another.
	 */
	public String getTitleText() {
		return titleText;
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	public String getAlarmTitleTrans() {
		return alarmTitleTrans;
	}

	public void setAlarmTitleTrans(String alarmTitleTrans) {
		this.alarmTitleTrans = alarmTitleTrans;
	}

	public String getMainAlarmDescTrans() {
		return mainAlarmDescTrans;
	}

	public void setMainAlarmDescTrans(String mainAlarmDescTrans) {
		this.mainAlarmDescTrans = mainAlarmDescTrans;
	}

	public String getStandardAlarmId() {
		return standardAlarmId;
	}

	public void setStandardAlarmId(String standardAlarmId) {
		this.standardAlarmId = standardAlarmId;
	}

	public String getNmsAlarmId() {
		return nmsAlarmId;
	}

	public void setNmsAlarmId(String nmsAlarmId) {
		this.nmsAlarmId = nmsAlarmId;
	}

	public String getCancelTime() {
		return cancelTime;
	}

	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}

	public String getAlarmSource() {
		return alarmSource;
	}

	public void setAlarmSource(String alarmSource) {
		this.alarmSource = alarmSource;
	}

	public String getOrgSeverity() {
		return orgSeverity;
	}

	public void setOrgSeverity(String orgSeverity) {
		this.orgSeverity = orgSeverity;
	}

	public String getLogicAlarmType() {
		return logicAlarmType;
	}

	public void setLogicAlarmType(String logicAlarmType) {
		this.logicAlarmType = logicAlarmType;
	}

	public String getLogicSubAlarmType() {
		return logicSubAlarmType;
	}

	public void setLogicSubAlarmType(String logicSubAlarmType) {
		this.logicSubAlarmType = logicSubAlarmType;
	}

	public String getAlarmText() {
		return alarmText;
	}

	public void setAlarmText(String alarmText) {
		this.alarmText = alarmText;
	}

	public int getVendorID() {
		return vendorID;
	}

	public void setVendorID(int vendorID) {
		this.vendorID = vendorID;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getNeLabel() {
		return neLabel;
	}

	public void setNeLabel(String neLabel) {
		this.neLabel = neLabel;
	}

	public String getEventTime() {
		return eventTime;
	}

	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getEffectService() {
		return effectService;
	}

	public void setEffectService(String effectService) {
		this.effectService = effectService;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getEqpIntId() {
		return eqpIntId;
	}

	public void setEqpIntId(String eqpIntId) {
		this.eqpIntId = eqpIntId;
	}

	public String getEqpLabel() {
		return eqpLabel;
	}

	public void setEqpLabel(String eqpLabel) {
		this.eqpLabel = eqpLabel;
	}

	public String getNeLocation() {
		return neLocation;
	}

	public void setNeLocation(String neLocation) {
		this.neLocation = neLocation;
	}

	public String getProbableCauseTxt() {
		return probableCauseTxt;
	}

	public void setProbableCauseTxt(String probableCauseTxt) {
		this.probableCauseTxt = probableCauseTxt;
	}

	public String getEqpObjectClass() {
		return eqpObjectClass;
	}

	public void setEqpObjectClass(String eqpObjectClass) {
		this.eqpObjectClass = eqpObjectClass;
	}

	public String getObjectClassName() {
		return objectClassName;
	}

	public void setObjectClassName(String objectClassName) {
		this.objectClassName = objectClassName;
	}

	public int getObjectClass() {
		return objectClass;
	}

	public void setObjectClass(int objectClass) {
		this.objectClass = objectClass;
	}

	public int getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(int sendStatus) {
		this.sendStatus = sendStatus;
	}

	public int getSheetStatus() {
		return sheetStatus;
	}

	public void setSheetStatus(int sheetStatus) {
		this.sheetStatus = sheetStatus;
	}

	public String getSheetNo() {
		return sheetNo;
	}

	public void setSheetNo(String sheetNo) {
		this.sheetNo = sheetNo;
	}

	public String getProfessionalType() {
		return professionalType;
	}

	public void setProfessionalType(String professionalType) {
		this.professionalType = professionalType;
	}

	public String getProjName() {
		return projName;
	}

	public void setProjName(String projName) {
		this.projName = projName;
	}

	public int getAlarmResourceStatus() {
		return alarmResourceStatus;
	}

	public void setAlarmResourceStatus(int alarmResourceStatus) {
		this.alarmResourceStatus = alarmResourceStatus;
	}

	public long getFp0() {
		return fp0;
	}

	public void setFp0(long fp0) {
		this.fp0 = fp0;
	}

	public long getFp1() {
		return fp1;
	}

	public void setFp1(long fp1) {
		this.fp1 = fp1;
	}

	public long getFp2() {
		return fp2;
	}

	public void setFp2(long fp2) {
		this.fp2 = fp2;
	}

	public long getFp3() {
		return fp3;
	}

	public void setFp3(long fp3) {
		this.fp3 = fp3;
	}

	/**
	 * IDs for the location chain are accessed here, apart from the name accessors above; each is
	 * set on its own.
	 */
	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	/**
	 * Baidu coordinates are read and written as given, with no range check on latitude or
	 * longitude.
	 */
	public double getBaiduLongitude() {
		return baiduLongitude;
	}

	public void setBaiduLongitude(double baiduLongitude) {
		this.baiduLongitude = baiduLongitude;
	}

	public double getBaiduLatitude() {
		return baiduLatitude;
	}

	public void setBaiduLatitude(double baiduLatitude) {
		this.baiduLatitude = baiduLatitude;
	}
	
}
