/*
 * Describes one WLAN alarm entry for the detail query: its hot name and id, its city, two
 * access-point counts, an event time and the site coordinates.
 */
package com.welrarix.bmdp.faultmanage.alarmboard.po;

import com.welrarix.bmdp.faultmanage.base.po.BaseBo;

import java.io.Serializable;

public class WlanAlarmInfo extends BaseBo implements Serializable{
	
	/**
	 * Each name and its numeric id are stored side by side, and nothing checks that they match; an
	 * unset int id reads as 0.
	 */
	private String hotName;
	private int hotId;
	private String cityName;
	private int cityId;
	/**
	 * apNum and apExitNum are set independently, and nothing keeps apExitNum at or below apNum.
	 */
	private int apNum;
	private int apExitNum;
	/**
	 * The time and both coordinates are plain strings, so their format is whatever the producer
	 * supplies; turning them into numbers or dates is left to the reader.
	 */
	private String eventTime;
	private String siteLongtitude;
	private String siteLatitude;

	public String getHotName() {
		return hotName;
	}

	public void setHotName(String hotName) {
		this.hotName = hotName;
	}

	public int getHotId() {
		return hotId;
	}

	public void setHotId(int hotId) {
		this.hotId = hotId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public int getApNum() {
		return apNum;
	}

	public void setApNum(int apNum) {
		this.apNum = apNum;
	}

	public int getApExitNum() {
		return apExitNum;
	}

	public void setApExitNum(int apExitNum) {
		this.apExitNum = apExitNum;
	}

	public String getEventTime() {
		return eventTime;
	}

	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}

	public String getSiteLongtitude() {
		return siteLongtitude;
	}

	public void setSiteLongtitude(String siteLongtitude) {
		this.siteLongtitude = siteLongtitude;
	}

	public String getSiteLatitude() {
		return siteLatitude;
	}

	public void setSiteLatitude(String siteLatitude) {
		this.siteLatitude = siteLatitude;
	}
	
	
	
}
