/*
 * Game or app network-quality record for one time point: delay, packet loss and jitter, all as
 * unparsed strings.
 */
package com.welrarix.bmdp.heilongjiangjiakuan.pojo;

/**
 * 网络--游戏
 */
public class InternetGameValue {
	private String eventTime;// 时间
	private String gameName;// 游戏/APP名称
	private String timeDelay;// 网络延时
	private String packetloss;// 丢包率
	private String shake;// 抖动

	public String getEventTime() {
		return eventTime;
	}

	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getTimeDelay() {
		return timeDelay;
	}

	public void setTimeDelay(String timeDelay) {
		this.timeDelay = timeDelay;
	}

	
	/**
	 * Packet loss is kept as text, so any percent sign or scale comes from the caller.
	 */
	public String getPacketloss() {
		return packetloss;
	}

	public void setPacketloss(String packetloss) {
		this.packetloss = packetloss;
	}

	public String getShake() {
		return shake;
	}

	public void setShake(String shake) {
		this.shake = shake;
	}

	/**
	 * toString lists every field in declaration order and prints the text null for unset ones, so
	 * it never throws on missing values.
	 */
	@Override
	public String toString() {
		return "InternetGameValue [eventTime=" + eventTime + ", gameName="
				+ gameName + ", timeDelay=" + timeDelay + ", packetloss="
				+ packetloss + ", shake=" + shake + "]";
	}

	

}
