/*
 * Plain data holder for one installed hall app: private fields with matching getters and setters
 * and no logic. It holds identity, display name and icon, package, version code and name as
 * strings, placement through order and parent, plus type, URL scheme, key, group and type name.
 */
package com.welrarix.apphall.guangxi.mix.apps.xutils.download;

/**
 * An app of the hall installed on the device, stored in the xUtils database (written when a
 * download is installed or an app is mounted, removed when it is uninstalled).
 */
public class InstallInfo {

	/**
	 * By xUtils convention, a field named id serves as the row's key.
	 */
	private long id;
	private String appId;
	private String appName;
	private String appIcon;
	private String appPackagename;
	/**
	 * Kept as a string like appVersionName, so any numeric comparison has to parse it first.
	 */
	private String appVersionCode;
	private String appVersionName;
	/**
	 * Together with parentId, this places the app among the entries under the same parent.
	 */
	private int orderIndex;
	/** -1 for an app on the top level. */
	private long parentId;
	private int type;
	private String appUrlScheme;
	private String keySn;
	private String groupId;
	private String appTypeName;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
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

	public String getAppIcon() {
		return appIcon;
	}

	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}

	public String getAppPackagename() {
		return appPackagename;
	}

	public void setAppPackagename(String appPackagename) {
		this.appPackagename = appPackagename;
	}

	public String getAppVersionCode() {
		return appVersionCode;
	}

	public void setAppVersionCode(String appVersionCode) {
		this.appVersionCode = appVersionCode;
	}

	public String getAppVersionName() {
		return appVersionName;
	}

	public void setAppVersionName(String appVersionName) {
		this.appVersionName = appVersionName;
	}

	public int getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(int orderIndex) {
		this.orderIndex = orderIndex;
	}

	public long getParentId() {
		return parentId;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getAppUrlScheme() {
		return appUrlScheme;
	}

	public void setAppUrlScheme(String appUrlScheme) {
		this.appUrlScheme = appUrlScheme;
	}

	public String getKeySn() {
		return keySn;
	}

	public void setKeySn(String keySn) {
		this.keySn = keySn;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getAppTypeName() {
		return appTypeName;
	}

	public void setAppTypeName(String appTypeName) {
		this.appTypeName = appTypeName;
	}
}
