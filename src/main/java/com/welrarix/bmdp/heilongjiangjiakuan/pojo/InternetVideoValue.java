/*
 * Video-site network-quality record for one time point: buffering total and count, first-frame
 * time, throughput and page URL, all stored as strings.
 */
package com.welrarix.bmdp.heilongjiangjiakuan.pojo;

/**
 *  网络--视频
 */
public class InternetVideoValue {
	private String eventTime;// 时间
	private String websiteName;// 网站名称
	/**
	 * Buffer time and buffer count are separate strings; nothing checks that a zero count goes
	 * with a zero time.
	 */
	private String buffersSumtime;// 缓存总时长
	private String bufferNum;// 缓冲次数
	private String firstFrameTime;// 首屏时长
	private String throughputrate;// 吞吐率
	/**
	 * The URL is kept as given, with no parsing or encoding.
	 */
	private String url;

	public String getEventTime() {
		return eventTime;
	}

	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}

	public String getWebsiteName() {
		return websiteName;
	}

	public void setWebsiteName(String websiteName) {
		this.websiteName = websiteName;
	}

	public String getBuffersSumtime() {
		return buffersSumtime;
	}

	public void setBuffersSumtime(String buffersSumtime) {
		this.buffersSumtime = buffersSumtime;
	}

	public String getBufferNum() {
		return bufferNum;
	}

	public void setBufferNum(String bufferNum) {
		this.bufferNum = bufferNum;
	}

	public String getFirstFrameTime() {
		return firstFrameTime;
	}

	public void setFirstFrameTime(String firstFrameTime) {
		this.firstFrameTime = firstFrameTime;
	}

	public String getThroughputrate() {
		return throughputrate;
	}

	public void setThroughputrate(String throughputrate) {
		this.throughputrate = throughputrate;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * toString joins all seven fields in declaration order; null fields show as the text null, and
	 * the URL is printed in full.
	 */
	@Override
	public String toString() {
		return "InternetVideoValue [eventTime=" + eventTime + ", websiteName="
				+ websiteName + ", buffersSumtime=" + buffersSumtime
				+ ", bufferNum=" + bufferNum + ", firstFrameTime="
				+ firstFrameTime + ", throughputrate=" + throughputrate
				+ ", url=" + url + "]";
	}

}
