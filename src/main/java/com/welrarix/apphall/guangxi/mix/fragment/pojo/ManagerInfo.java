package com.welrarix.apphall.guangxi.mix.fragment.pojo;

/**
 * One entry of a management menu: what it does, its icon (drawable id) and its name.
 */
public class ManagerInfo {

	private ManagerEmum id;
	private int icon;
	private String name;

	public ManagerEmum getId() {
		return id;
	}

	public void setId(ManagerEmum id) {
		this.id = id;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
