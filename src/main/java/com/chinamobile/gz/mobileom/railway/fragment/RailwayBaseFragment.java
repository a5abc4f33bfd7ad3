package com.chinamobile.gz.mobileom.railway.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrarix.android.sweetalert.SweetAlertDialog;

/**
 * Base of the railway fragments: inflates getContentLayout() as the root (mView), then calls
 * init(). The progress dialog exists from attachment on, so subclasses may show and dismiss it
 * at any time.
 */
public abstract class RailwayBaseFragment extends Fragment {
    protected Context context;
    protected View mView;
    protected SweetAlertDialog progressDialog;

    public abstract int getContentLayout();

    public abstract void init();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (progressDialog == null) {
            progressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE).setTitleText("加载中...");
            progressDialog.setCancelable(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(getContentLayout(), container, false);
            init();
        } else if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        return mView;
    }

    public View findViewById(int id) {
        return mView == null ? null : mView.findViewById(id);
    }
}
