/*
 * Plain mutable bean for one download. It holds the transfer fields (URL, file name and save path,
 * progress and length, state, resume and rename flags) plus the app fields shown in the download
 * lists. It has a public no-argument constructor and a getter and setter for every field. The
 * download fragments decide which list an entry belongs to by its state alone.
 */
package com.welrarix.apphall.guangxi.mix.apps.xutils.download;

import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

/**
 * One download of an app, stored in the xUtils database (table of this class) so that unfinished
 * and finished downloads survive a restart. The running handler is not stored.
 */
public class DownloadInfo {

	/**
	 * Record key; 0 on a new instance.
	 */
	private long id;
	/**
	 * transient makes Java serialization skip the live handler.
	 */
	private transient HttpHandler<File> handler;
	/**
	 * Null until set. The download pages count SUCCESS as finished and any other value, null
	 * included, as unfinished.
	 */
	private HttpHandler.State state;
	private String downloadUrl;
	private String fileName;
	private String fileSavePath;
	/**
	 * progress and fileLength are longs, 0 on a new instance, so a percentage such as progress *
	 * 100 / fileLength must check fileLength for 0 first.
	 */
	private long progress;
	private long fileLength;
	private boolean autoResume;
	private boolean autoRename;

	private String appId;
	private String appName;
	/**
	 * appDownnum, appVersion and appVersionCode are Strings, so text order would put "10" before
	 * "9"; parse them before comparing them as numbers.
	 */
	private String appDownnum;
	private String appIcopng;
	private String appPackagename;
	private String appTypeName;
	private String appVersion;
	private String appVersionCode;
	/**
	 * The only non-text app field; 0.0 on a new instance.
	 */
	private double commentsStore;
	private String keySN;
	private String groupId;

	/**
	 * Leaves every field at its default (null references, zero numbers, false flags); values are
	 * filled through the setters.
	 */
	public DownloadInfo() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public HttpHandler<File> getHandler() {
		return handler;
	}

	public void setHandler(HttpHandler<File> handler) {
		this.handler = handler;
	}

	public HttpHandler.State getState() {
		return state;
	}

	public void setState(HttpHandler.State state) {
		this.state = state;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileSavePath() {
		return fileSavePath;
	}

	public void setFileSavePath(String fileSavePath) {
		this.fileSavePath = fileSavePath;
	}

	public long getProgress() {
		return progress;
	}

	public void setProgress(long progress) {
		this.progress = progress;
	}

	public long getFileLength() {
		return fileLength;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}

	public boolean isAutoResume() {
		return autoResume;
	}

	public void setAutoResume(boolean autoResume) {
		this.autoResume = autoResume;
	}

	public boolean isAutoRename() {
		return autoRename;
	}

	public void setAutoRename(boolean autoRename) {
		this.autoRename = autoRename;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppDownnum() {
		return appDownnum;
	}

	public void setAppDownnum(String appDownnum) {
		this.appDownnum = appDownnum;
	}

	public String getAppIcopng() {
		return appIcopng;
	}

	public void setAppIcopng(String appIcopng) {
		this.appIcopng = appIcopng;
	}

	public String getAppPackagename() {
		return appPackagename;
	}

	public void setAppPackagename(String appPackagename) {
		this.appPackagename = appPackagename;
	}

	public String getAppTypeName() {
		return appTypeName;
	}

	public void setAppTypeName(String appTypeName) {
		this.appTypeName = appTypeName;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getAppVersionCode() {
		return appVersionCode;
	}

	public void setAppVersionCode(String appVersionCode) {
		this.appVersionCode = appVersionCode;
	}

	public double getCommentsStore() {
		return commentsStore;
	}

	public void setCommentsStore(double commentsStore) {
		this.commentsStore = commentsStore;
	}

	public String getKeySN() {
		return keySN;
	}

	public void setKeySN(String keySN) {
		this.keySN = keySN;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
