/*
 * Callback contract through which request helpers report a successful response, or a failure
 * message with retry settings.
 */
package com.welrarix.android.app.base.request.listener;

import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

public interface IResponseListener {

    void onSuccess(CommMsgResponse result);

    void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener);

}
