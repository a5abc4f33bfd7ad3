/*
 * Default IResponseListener that leaves onSuccess empty. On failure it shows an alert with the
 * message through the activity held in a WeakReference.
 */
package com.welrarix.android.app.base.request.listener;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

import java.lang.ref.WeakReference;

public class BMDPBaseResponseListener implements IResponseListener {

    private WeakReference<BaseActivity> mWeakActivity;

    public BMDPBaseResponseListener(WeakReference<BaseActivity> weakActivity) {
        this.mWeakActivity = weakActivity;
    }

    @Override
    public void onSuccess(CommMsgResponse result) {

    }

    @Override
    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
        // The retry label and retryListener are passed only when canRetry is true and
        // retryListener is non-null; otherwise only the first label is passed. In both cases, the
        // handler given with that first label just dismisses the dialog.
        if (canRetry && retryListener != null) {
            mWeakActivity.get().showAlert(mWeakActivity.get(), 0, "提示", msg, "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            }, "重试", retryListener, false);
        } else {
            mWeakActivity.get().showAlert(mWeakActivity.get(), 0, "提示", msg, "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            }, false);
        }
    }
}
