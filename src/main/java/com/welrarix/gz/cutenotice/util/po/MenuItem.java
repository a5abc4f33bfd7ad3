/*
 * Serializable holder that pairs an integer menu id with its display text; both fields can be
 * changed through setters after construction.
 */
package com.welrarix.gz.cutenotice.util.po;

import java.io.Serializable;

public class MenuItem implements Serializable {
	private int menuId;
	private String menuText;

	public MenuItem(int menuId, String menuText) {

		this.menuId = menuId;

		this.menuText = menuText;

	}

	/**
	 * Returns the same field as getMenuId, so either accessor gives the same value.
	 */
	public int menuId() {
		return this.menuId;
	}

	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}

	public String getMenuText() {
		return menuText;
	}

	public int getMenuId() {
		return menuId;
	}

	public void setMenuText(String menuText) {
		this.menuText = menuText;
	}

}
