/*
 * Holds one roaming entry: in and out user counts, a signed current value, an increase with its
 * direction and unit, colors with a level, and the start and end region names. Numbers and colors
 * are strings, while the sign, direction and level flags are ints that are 0 until set. It fills
 * both lists of RoamTopResponse and the map values of RoamIndexResponse.
 */
package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

public class RoamInfo  extends BaseBo implements Serializable, IEmptyObject{

	private String roamInUser; // 入高铁用户数;
	private String roamOutUser; // 出高铁用户数;
	/**
	 * One unit covers both roamInUser and roamOutUser, so the two counts must be given in that
	 * same unit.
	 */
	private String roamUserUnit; // 用户数单位;
	private String currentNum; // 入/出;
	/**
	 * The sign is an int kept apart from the currentNum text, with its color in
	 * currentNumSymbolColor; the three are set independently and nothing here keeps them in
	 * agreement.
	 */
	private int currentNumSymbol; // 正,负符号;
	private String increase; // 上升的多少;
	/**
	 * Direction is an int flag separate from the increase text; which values mean up or down is
	 * not fixed in this class.
	 */
	private int increaseSymbol; // 上/下;
	private String increaseUnit; // 百分比或者数值的单位;
	private String color;  //颜色;
	private int levelColor;  //level颜色;
	private String roamNameStart;      //入高铁区域;
	private String roamNameEnd;        //出高铁区域;
	private String currentNumSymbolColor; //加/减颜色;

	public String getCurrentNumSymbolColor() {
		return currentNumSymbolColor;
	}

	public void setCurrentNumSymbolColor(String currentNumSymbolColor) {
		this.currentNumSymbolColor = currentNumSymbolColor;
	}

	public String getRoamNameStart() {
		return roamNameStart;
	}

	public void setRoamNameStart(String roamNameStart) {
		this.roamNameStart = roamNameStart;
	}

	public String getRoamNameEnd() {
		return roamNameEnd;
	}

	public void setRoamNameEnd(String roamNameEnd) {
		this.roamNameEnd = roamNameEnd;
	}

	public String getRoamInUser() {
		return roamInUser;
	}

	public void setRoamInUser(String roamInUser) {
		this.roamInUser = roamInUser;
	}

	public String getRoamOutUser() {
		return roamOutUser;
	}

	public void setRoamOutUser(String roamOutUser) {
		this.roamOutUser = roamOutUser;
	}

	public String getRoamUserUnit() {
		return roamUserUnit;
	}

	public void setRoamUserUnit(String roamUserUnit) {
		this.roamUserUnit = roamUserUnit;
	}

	public String getCurrentNum() {
		return currentNum;
	}

	public void setCurrentNum(String currentNum) {
		this.currentNum = currentNum;
	}

	public int getCurrentNumSymbol() {
		return currentNumSymbol;
	}

	public void setCurrentNumSymbol(int currentNumSymbol) {
		this.currentNumSymbol = currentNumSymbol;
	}

	public String getIncrease() {
		return increase;
	}

	public void setIncrease(String increase) {
		this.increase = increase;
	}

	public String getIncreaseUnit() {
		return increaseUnit;
	}

	public void setIncreaseUnit(String increaseUnit) {
		this.increaseUnit = increaseUnit;
	}

	public int getIncreaseSymbol() {
		return increaseSymbol;
	}

	public void setIncreaseSymbol(int increaseSymbol) {
		this.increaseSymbol = increaseSymbol;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public int getLevelColor() {
		return levelColor;
	}

	public void setLevelColor(int levelColor) {
		this.levelColor = levelColor;
	}
}
