/*
 * Shows a cancelable error dialog whose single confirm button dismisses it, either reusing the
 * caller's dialog or creating one. The first overload turns three known service messages
 * (connection timeout, server exception, network exception) into retry hints and shows any other
 * message unchanged. The second shows the given text as is.
 */
package com.welrarix.apphall.guangxi.mix.util;

import android.app.Activity;

import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

public class OpUtil {
	/**
	 * This reuses the given dialog, switched to ERROR_TYPE, or builds a new one when it is null.
	 * A new dialog is not handed back to the caller.
	 */
	public static void showErrorDialog(SweetAlertDialog pDialog,
			Activity activityContext, CommMsgResponse result) {
		if (pDialog == null) {
			pDialog = new SweetAlertDialog(activityContext, SweetAlertDialog.ERROR_TYPE);
		} else {
			pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
		}
		pDialog.setTitleText("错误");
		pDialog.setCancelable(true);
		pDialog.setCanceledOnTouchOutside(true);
		// getServiceMessage() must not return null, because equals is called on it directly.
		// Matching is exact, so any other wording falls through to the raw message.
		if (result.getServiceMessage().equals("连接超时")) {
			pDialog.setContentText("获取数据超时，请稍后重试！");
		} else if (result.getServiceMessage().equals("服务器异常")) {
			pDialog.setContentText("服务器连接失败，请稍后重试");
		} else if (result.getServiceMessage().equals("网络异常")) {
			pDialog.setContentText("获取数据过程中发生错误，请稍后重试");
		} else {
			pDialog.setContentText(result.getServiceMessage());
		}

		pDialog.setConfirmText("确定");
		pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						sDialog.dismiss();
					}
				});
		pDialog.show();
	}

	/**
	 * Same dialog setup as the overload above, but the content text is never remapped.
	 */
	public static void showErrorDialog(SweetAlertDialog pDialog,
			Activity activityContext, String result) {
		if (pDialog == null) {
			pDialog = new SweetAlertDialog(activityContext, SweetAlertDialog.ERROR_TYPE);
		} else {
			pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
		}
		pDialog.setTitleText("错误");
		pDialog.setCancelable(true);
		pDialog.setCanceledOnTouchOutside(true);
		pDialog.setContentText(result);
		pDialog.setConfirmText("确定");
		pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						sDialog.dismiss();
					}
				});
		pDialog.show();
	}
}
