/*
 * Gives activities a single gateway request path. Subclasses override the set* hooks to supply the
 * business-object class, method name, response listener and parameters, and requestBmdpData
 * gathers them and passes them to BMDPRxRequest with a 30 second timeout. Retry is off unless
 * setCanRetry returns true; then the listener from setRetryListener goes along, and by default it
 * reruns the same request. If a required hook still yields null, a toast is shown and no request
 * is sent.
 */
package com.welrarix.android.app.base.activity;

import android.os.Bundle;

import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

import java.lang.ref.WeakReference;

/**
 * Each subclass judge wether to show retry button
 * if canRetry is true, retry listen can't be null
 */

public abstract class BaseBmdpActivity extends BaseActivity {
    // bmdp基本参数
    protected CommMsgRequest mRequestParam;
    protected String mRequestMethod;
    protected Class<? extends IBusinessObject> mIboClass;
    protected BMDPBaseResponseListener mBmdpResponseListener;

    protected int mTimeoutMiSeconds = 30 * 1000;
    /**
     * This is evaluated during construction, before any subclass field initializers run, so an
     * override of setCanRetry must not read the subclass's own fields.
     */
    protected boolean mCanRetry = setCanRetry();
    protected SweetAlertDialog.OnSweetClickListener mRetryListener;
    /**
     * Passed to each request so that the pending request holds the activity only weakly.
     */
    protected WeakReference<BaseActivity> mWeakActivity = new WeakReference<BaseActivity>(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 是否使用异常重试机制，默认不使用，若要使用，继承后复写该方法
    protected boolean setCanRetry(){
        return false;
    };

    protected SweetAlertDialog.OnSweetClickListener setRetryListener() {
        return new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                requestBmdpData();
            }
        };
    }

    /**
     * 应用网关请求参数设置
     */
    protected Class<? extends IBusinessObject> setIboClass() {
        return null;
    }

    protected String setRequestMethod(){
        return null;
    }

    protected BMDPBaseResponseListener setResponseListener(){
        return null;
    }

    protected CommMsgRequest setRequestParam(){
        return null;
    }

    // 数据请求方法，注意如果setCanRetry返回true， 则setRetryListener不能为空
    protected void requestBmdpData() {
        // The class, method and listener are fetched once and then cached. A hook that returns
        // null is asked again on the next call, but a non-null answer is never replaced. The
        // parameters and the retry listener, by contrast, are rebuilt on every call.
        if (mIboClass == null) {
            mIboClass = setIboClass();
        }
        if (mRequestMethod == null) {
            mRequestMethod = setRequestMethod();
        }
        if (mBmdpResponseListener == null) {
            mBmdpResponseListener = setResponseListener();
        }
        mRetryListener=setRetryListener();

        if (mIboClass != null && mRequestMethod != null && mBmdpResponseListener != null) {
            mRequestParam = setRequestParam();
            BMDPRxRequest.rxRequest(mWeakActivity, mIboClass, mRequestMethod, mRequestParam, mTimeoutMiSeconds,
                    mBmdpResponseListener, mCanRetry, mCanRetry ? mRetryListener : null);
        } else {
            getResources().getDimensionPixelSize(R.dimen.boco_marginbottom_toast);
            infoToast("请先配置Bmdp必要参数", 0, true);
        }
    }

}
