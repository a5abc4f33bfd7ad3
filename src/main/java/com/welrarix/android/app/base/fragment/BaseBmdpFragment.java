/*
 * Base fragment that inflates the layout named by setMainView and then runs four hooks in a fixed
 * order. It also sends one BMDP request built from values that subclasses supply through set*
 * hooks. requestBmdpData resolves the business-object class, method and listener once and caches
 * them, reads the request parameters on every call, and passes them with a timeout and an optional
 * retry listener to BMDPRxRequest. The retry listener re-issues the same request.
 */
package com.welrarix.android.app.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Unbinder;

import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

import java.lang.ref.WeakReference;

public abstract class BaseBmdpFragment extends Fragment {

    protected abstract int setMainView();

    protected Unbinder mUnbinder;

    protected Class<? extends IBusinessObject> mIboClass;
    protected String mRequestMethod;
    protected BMDPBaseResponseListener mBmdpResponseListener;
    protected CommMsgRequest mRequestParam;
    /**
     * Timeout passed to BMDPRxRequest, 30000 by default.
     */
    protected int mTimeoutMiSeconds = 30000;

    /**
     * Decides whether a retry listener is built and whether retry is offered for the request.
     */
    protected boolean mCanRetry = true;

    protected SweetAlertDialog.OnSweetClickListener mRetryListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the given inflater and container are not used to size the
        // root.
        View rootView = LayoutInflater.from(this.getContext()).inflate(setMainView(), null);

        // Data is prepared before views are looked up, which lets subclasses build adapters in
        // initDataBeforeView and attach them in initView.
        initDataBeforeView();
        initView(rootView);
        initDataAfterView();
        initAction();

        return rootView;
    }

    protected void initDataBeforeView() {
    }

    protected void initView(View rootView) {
    }

    protected void initDataAfterView() {
    }

    protected void initAction() {
    }

    protected Class<? extends IBusinessObject> setIboClass() {
        return null;
    }

    protected String setRequestMethod() {
        return null;
    }

    protected BMDPBaseResponseListener setResponseListener() {
        return null;
    }

    protected CommMsgRequest setRequestParam() {
        return null;
    }

    /**
     * The default retry closes the dialog and calls requestBmdpData again, reusing the cached
     * class, method and listener.
     */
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
     * Each of the first three values is taken from its hook only while still null, so a subclass
     * may preset the field instead.
     */
    protected void requestBmdpData() {
        if (mIboClass == null)
            mIboClass = setIboClass();
        if (mRequestMethod == null)
            mRequestMethod = setRequestMethod();
        if (mBmdpResponseListener == null)
            mBmdpResponseListener = setResponseListener();

        // If any required value is still missing, only a toast is shown and no request is sent.
        if (mIboClass == null || mRequestMethod == null || mBmdpResponseListener == null) {
            int marginBottom = getResources().getDimensionPixelSize(R.dimen.boco_marginbottom_toast);
            ((BaseActivity) getActivity()).infoToast("请先配置Bmdp必要参数", Toast.LENGTH_SHORT, true);
            return;
        }

        mRequestParam = setRequestParam();

        // Wraps the activity weakly so the pending request does not hold it strongly.
        WeakReference<BaseActivity> weakActivity = new WeakReference<BaseActivity>((BaseActivity) getActivity());

        mRetryListener = mCanRetry ? setRetryListener() : null;

        BMDPRxRequest.rxRequest(weakActivity, mIboClass, mRequestMethod, mRequestParam, mTimeoutMiSeconds, mBmdpResponseListener, mCanRetry, mRetryListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // mUnbinder is set only by subclasses, hence the null check.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }
}
