/*
 * Holds process-wide selection state in static fields: a list of chosen notify objects kept unique
 * by deal performer id, a list of chosen ext roles kept unique by getNeId, and several boolean
 * flags. Every caller reads and changes the same lists and flags. The add and remove methods
 * change the current list in place. The setters and removeAll methods swap in another list object
 * instead.
 */
package com.chinamobile.gz.mobileom.wos.util;

import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultanswerobjinfoSrv.InquiryFaultAnswerObjInfo;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;

import java.util.LinkedList;
import java.util.List;

public class GlobalWorkSheetToRole {

	/**
	 * Shared by every caller in the process. The list is replaced, not cleared, by
	 * removeAllFWSNotifyRole and setSeledFWSNotifyObjList.
	 */
	private static List<InquiryFaultAnswerObjInfo> seledFWSNotifyObjList = new LinkedList<InquiryFaultAnswerObjInfo>();
	private static List<WorkSheetToRolePo> seledExtRoleList = new LinkedList<WorkSheetToRolePo>();
	private static boolean isSeled;
	private static boolean isNotified;
	private static boolean isSeledExtRole;
	private static boolean isSeledQp;
	
	private static boolean isSeledNextOperator;

	public static boolean isSeled() {
		return isSeled;
	}

	public static void setSeled(boolean isSeled) {
		GlobalWorkSheetToRole.isSeled = isSeled;
	}

	public static boolean isNotified() {
		return isNotified;
	}

	public static void setNotified(boolean isNotified) {
		GlobalWorkSheetToRole.isNotified = isNotified;
	}
	
	public static List<InquiryFaultAnswerObjInfo> getSeledFWSNotifyObjList() {
		return seledFWSNotifyObjList;
	}

	public static void setSeledFWSNotifyObjList(
			List<InquiryFaultAnswerObjInfo> seledFWSNotifyObjList) {
		// Stores the caller's list itself, so later add and remove calls change that same list
		// object.
		GlobalWorkSheetToRole.seledFWSNotifyObjList = seledFWSNotifyObjList;
	}

	/**
	 * Appends toRole unless a stored entry has an equal deal performer id; equals is called on
	 * each stored id, so stored ids must be non-null. Example: with A and B stored, adding another
	 * A returns early and the list keeps two entries.
	 */
	public static void addFWSNotifyRole(InquiryFaultAnswerObjInfo toRole) {
		boolean isSeled = false;
		for (InquiryFaultAnswerObjInfo seledRole : seledFWSNotifyObjList) {
			if (seledRole.getDealPerformerId().equals(toRole.getDealPerformerId())) {
				return;
			}
		}
		if (!isSeled) {
			seledFWSNotifyObjList.add(toRole);
		}
	}

	/**
	 * Removes only the first matching entry. The break right after remove ends the for-each loop
	 * before its LinkedList iterator advances, which would otherwise throw
	 * ConcurrentModificationException.
	 */
	public static void removeFWSNotifyRole(InquiryFaultAnswerObjInfo toRole) {
		for (InquiryFaultAnswerObjInfo seledRole : seledFWSNotifyObjList) {
			if (seledRole.getDealPerformerId().equals(toRole.getDealPerformerId())) {
				seledFWSNotifyObjList.remove(seledRole);
				break;
			}
		}
	}
	
	/**
	 * Assigns a fresh list rather than clearing, so a list fetched earlier through the getter
	 * keeps its entries.
	 */
	public static void removeAllFWSNotifyRole(){
		seledFWSNotifyObjList = new LinkedList<InquiryFaultAnswerObjInfo>();
	}

	public static List<WorkSheetToRolePo> getSeledExtRoleList() {
		return seledExtRoleList;
	}

	public static void setSeledExtRoleList(List<WorkSheetToRolePo> seledExtRoleList) {
		GlobalWorkSheetToRole.seledExtRoleList = seledExtRoleList;
	}
	
	/**
	 * Same rule as addFWSNotifyRole, but entries are unique by getNeId.
	 */
	public static void addFWSExtRole(WorkSheetToRolePo toRole) {
		boolean isSeled = false;
		for (WorkSheetToRolePo seledRole : seledExtRoleList) {
			if (seledRole.getNeId().equals(toRole.getNeId())) {
				return;
			}
		}
		if (!isSeled) {
			seledExtRoleList.add(toRole);
		}
	}

	public static void removeFWSExtRole(WorkSheetToRolePo toRole) {
		for (WorkSheetToRolePo seledRole : seledExtRoleList) {
			if (seledRole.getNeId().equals(toRole.getNeId())) {
				seledExtRoleList.remove(seledRole);
				break;
			}
		}
	}
	
	/**
	 * Like removeAllFWSNotifyRole, this leaves previously fetched list references holding their
	 * old entries.
	 */
	public static void removeAllFWSExtRole(){
		seledExtRoleList = new LinkedList<WorkSheetToRolePo>();
	}

	public static boolean isSeledExtRole() {
		return isSeledExtRole;
	}

	public static void setSeledExtRole(boolean isSeledExtRole) {
		GlobalWorkSheetToRole.isSeledExtRole = isSeledExtRole;
	}
	
}
