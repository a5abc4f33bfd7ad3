/*
 * Web-page network-quality record for one time point: first-open time, open success rate,
 * throughput and URL, all as strings.
 */
package com.welrarix.bmdp.heilongjiangjiakuan.pojo;

/**
 * 网络--网页
 */
public class InternetWebpage {
	private String eventTime;// 时间
	/**
	 * Capitalised field; setWebpageName assigns it without this, which works because the parameter
	 * name differs in case.
	 */
	private String WebpageName;// 网页名称
	private String firstopentime;// 首开时长
	/**
	 * The success rate is a string, so its scale, fraction or percent, is set by the producer.
	 */
	private String connsuccessRate;// 网页打开成功率
	private String throughputrate;// 吞吐率
	private String url;
	public String getEventTime() {
		return eventTime;
	}
	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}
	public String getWebpageName() {
		return WebpageName;
	}
	public void setWebpageName(String webpageName) {
		WebpageName = webpageName;
	}
	public String getFirstopentime() {
		return firstopentime;
	}
	public void setFirstopentime(String firstopentime) {
		this.firstopentime = firstopentime;
	}
	public String getConnsuccessRate() {
		return connsuccessRate;
	}
	public void setConnsuccessRate(String connsuccessRate) {
		this.connsuccessRate = connsuccessRate;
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
	 * toString prints this field under its capitalised name WebpageName; null fields appear as the
	 * text null.
	 */
	@Override
	public String toString() {
		return "InternetWebpage [eventTime=" + eventTime + ", WebpageName="
				+ WebpageName + ", firstopentime=" + firstopentime
				+ ", connsuccessRate=" + connsuccessRate + ", throughputrate="
				+ throughputrate + ", url=" + url + "]";
	}

	

}
