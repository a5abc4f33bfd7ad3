/*
 * Keeps one process-wide selection of department or user entries in static fields, so every caller
 * sees and changes the same list and flags. Entries go in through addDeptUser, which skips any
 * entry whose neId, neType and parentId all match a stored one. They leave through removeDeptUser
 * or clear. getValues turns the checked entries into three comma-joined strings, but only while
 * the selected flag is set.
 */
package com.welrarix.std.mobileom.worksheet.po;

import java.util.LinkedList;
import java.util.List;

/**
 * 将工单的选择值存放到内存中
 * 
 * 
 */
public class GlobalWSToTreeRoleUser {
	private static boolean isNotified = false;
	private static boolean isSeled = false;
	/**
	 * removeAllToRole replaces this list rather than emptying it, so a list obtained earlier from
	 * getSeledDeptUserList keeps its old entries.
	 */
	private static List<WorkSheetToRolePo> seledDeptUserList = new LinkedList<WorkSheetToRolePo>();

	public static boolean isSeled() {
		return isSeled;
	}

	public static void setSeled(boolean isSeled) {
		GlobalWSToTreeRoleUser.isSeled = isSeled;
	}

	public static boolean isNotified() {
		return isNotified;
	}

	public static void setNotified(boolean isNotified) {
		GlobalWSToTreeRoleUser.isNotified = isNotified;
	}

	public static List<WorkSheetToRolePo> getSeledDeptUserList() {
		return seledDeptUserList;
	}

	public static void addDeptUser(WorkSheetToRolePo toRole) {
		boolean isSeled = false;
		for (WorkSheetToRolePo seledDeptUser : seledDeptUserList) {
			// Matching calls equals on the stored entry's fields, so every stored entry needs a
			// non-null neId, neType and parentId.
			if (seledDeptUser.getNeId().equals(toRole.getNeId())
					&& seledDeptUser.getNeType().equals(toRole.getNeType())
					&& seledDeptUser.getParentId().equals(toRole.getParentId())) {
				return;
			}
		}
		if (!isSeled) {
			seledDeptUserList.add(toRole);
		}
	}

	public static void removeDeptUser(WorkSheetToRolePo toRole) {
		for (WorkSheetToRolePo seledDeptUser : seledDeptUserList) {
			if (seledDeptUser.getNeId().equals(toRole.getNeId())
					&& seledDeptUser.getNeType().equals(toRole.getNeType())
					&& seledDeptUser.getParentId().equals(toRole.getParentId())) {
				// The break right after the removal is needed: going on with the for-each loop
				// over a LinkedList changed this way would throw ConcurrentModificationException.
				// Only the first match is removed.
				seledDeptUserList.remove(seledDeptUser);
				break;
			}
		}
	}

	public static void removeAllToRole() {
		seledDeptUserList = new LinkedList<WorkSheetToRolePo>();
	}

	/**
	 * Leaves isNotified as it is.
	 */
	public static void clear() {
		setSeled(false);
		removeAllToRole();
	}

	public static String[] getValues() {
		String SendOwner = "";
		String SendOwnerType = "";
		String SendOwnerText = "";
		if (isSeled() && getSeledDeptUserList() != null
				&& getSeledDeptUserList().size() >= 1) {

			StringBuilder sb = new StringBuilder();
			StringBuilder idSb = new StringBuilder();
			StringBuilder typeSb = new StringBuilder();
			if (getSeledDeptUserList() != null
					&& getSeledDeptUserList().size() >= 1) {
				List<WorkSheetToRolePo> seledDeptUserList = getSeledDeptUserList();
				// Index of the last checked entry, which alone gets no trailing comma. It stays -1
				// when nothing is checked, and then all three strings come out empty.
				int lastChecked = -1;
				for (int j = 0; j < seledDeptUserList.size(); j++) {
					if (seledDeptUserList.get(j).isChecked()) {
						lastChecked = j;
					}
				}
				for (int i = 0; i < seledDeptUserList.size(); i++) {
					WorkSheetToRolePo wpo = seledDeptUserList.get(i);
					if (wpo.isChecked()) {
						// For entries A checked, B unchecked and C checked, lastChecked is 2, so
						// the ids build up as "A," and then "A,C".
						if (i != lastChecked) {
							sb.append(
									wpo.getNeName() == null ? "" : wpo
											.getNeName() + ",");
							idSb.append(
									wpo.getNeId() == null ? "" : wpo.getNeId()
											+ ",");
							typeSb.append(wpo.getNeType() == null ? "" : wpo
									.getNeType() + ",");
						} else {
							sb.append(wpo.getNeName() == null ? "" : wpo
									.getNeName());
							idSb
									.append(wpo.getNeId() == null ? "" : wpo
											.getNeId());
							typeSb.append(wpo.getNeType() == null ? "" : wpo
									.getNeType());
						}
					}
				}
			}

			SendOwner = idSb.toString();
			SendOwnerType = typeSb.toString();
			SendOwnerText = sb.toString();

		}
		// The order is ids, types, names. All three are empty when the flag is unset or the list
		// is empty.
		return new String[] { SendOwner, SendOwnerType, SendOwnerText };
	}
}
