/*
 * Maps a work sheet's permitted operation ids, given as strings, to WorkSheetOperatePo entries
 * with fixed Chinese labels, leaving out the current operation. It also builds the chosen
 * operation and forwards it as the "op" extra to the next screen.
 */
package com.welrarix.std.mobileom.worksheet.fault.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.util.OperateMapping;

import java.util.ArrayList;
import java.util.List;

public class OperatorList {

	/**
	 * Keeps the input order and skips unmatched ids, so with curOperateId 3 and {"1","3","99"} the
	 * result holds only entry 1; a repeated id is added twice.
	 */
	public static List<WorkSheetOperatePo> getOperatorList(int curOperateId, String[] operateLists) {

		List<WorkSheetOperatePo> operateList = new ArrayList<WorkSheetOperatePo>();

		for (String operateId : operateLists) {
			// Every entry must be an integer string, or parseInt throws NumberFormatException
			// before the label match.
			if (Integer.parseInt(operateId) == curOperateId) {
				continue;
			}

			if (operateId.equals("1")) {
				operateList.add(new WorkSheetOperatePo(1, "接单（确认受理）"));
			} else if (operateId.equals("2")) {
				operateList.add(new WorkSheetOperatePo(2, "驳回"));
			} else if (operateId.equals("3")) {
				operateList.add(new WorkSheetOperatePo(3, "分派"));
			} else if (operateId.equals("4")) {
				operateList.add(new WorkSheetOperatePo(4, "处理回复通过"));
			} else if (operateId.equals("5")) {
				operateList.add(new WorkSheetOperatePo(5, "处理回复不通过"));
			} else if (operateId.equals("6")) {
				operateList.add(new WorkSheetOperatePo(6, "阶段回复"));
			} else if (operateId.equals("7")) {
				operateList.add(new WorkSheetOperatePo(7, "分派回复"));
			} else if (operateId.equals("8")) {
				operateList.add(new WorkSheetOperatePo(8, "回复建单人"));
			} else if (operateId.equals("9")) {
				operateList.add(new WorkSheetOperatePo(9, "审核"));
			} else if (operateId.equals("10")) {
				operateList.add(new WorkSheetOperatePo(10, "质检"));
			} else if (operateId.equals("11")) {
				operateList.add(new WorkSheetOperatePo(11, "处理完成"));
			} else if (operateId.equals("15")) {
				operateList.add(new WorkSheetOperatePo(15, "移交"));
			} else if (operateId.equals("16")) {
				operateList.add(new WorkSheetOperatePo(16, "延期申请"));

			} else if (operateId.equals("27")) {
				operateList.add(new WorkSheetOperatePo(27, "延期审批通过"));
			} else if (operateId.equals("28")) {
				operateList.add(new WorkSheetOperatePo(28, "延期审批不通过"));

			} else if (operateId.equals("52")) {
				operateList.add(new WorkSheetOperatePo(52, "T2申请T3支撑"));
			} else if (operateId.equals("53")) {
				operateList.add(new WorkSheetOperatePo(53, "T3意见回复"));
			}
		}

		return operateList;
	}

	public static void getActionChange(int index, WorkSheetOperatePo op, Bundle extras, Activity context, Class classname) {
	}

	/**
	 * Builds the operation from index and its mapped label, stores it as "op" in the caller's
	 * extras, which must not be null, starts classname and closes the caller.
	 */
	public static void getActions(int index, WorkSheetOperatePo op, Bundle extras, Activity context, Class classname) {
		

		// A new mapping is built on every call, and initActionMapping must run before the lookup
		// below.
		OperateMapping om = new OperateMapping();
		om.initActionMapping();

		// The label is looked up with index boxed as the key.
		WorkSheetOperatePo op1 = new WorkSheetOperatePo(index,om.getActionMaping_z().get(index));
		extras.putSerializable("op", op1);
		Intent intent = new Intent(context, classname);
		intent.putExtras(extras);
		context.startActivity(intent);
		// Finishing the caller means Back from the new screen skips it.
		context.finish();
	
		
	}
}
