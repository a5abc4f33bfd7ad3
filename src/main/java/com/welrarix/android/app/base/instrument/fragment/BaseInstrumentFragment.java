/*
 * Displays one guide page by reading an image resource and a button flag from its arguments,
 * showing the image, and showing the enter button only when the flag is set. onCreateView runs the
 * four init steps in order, so the fields read from the arguments are ready before initView uses
 * them. A button click calls enterApp on the hosting activity, which therefore must be a
 * BaseInstrumentActivity or the cast fails.
 */
package com.welrarix.android.app.base.instrument.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.instrument.activity.BaseInstrumentActivity;

public class BaseInstrumentFragment extends Fragment {

    private ImageView mImgInstrument;
    private Button mBtnEnterApp;
    protected Unbinder mUnbinder;
    private int mImgResId;
    private boolean mIsGo2Enabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.boco_fragment_instrument, container, false);
        initDataBeforeView();
        initView(view);
        initDataAfterView();
        initAction();
        return view;
    }

    protected void initDataBeforeView() {
        Bundle data = getArguments();
        // Without arguments both fields keep their defaults, so the image lookup fails and the
        // button stays hidden.
        if (data != null) {
            mImgResId = data.getInt("imgResId");
            mIsGo2Enabled = data.getBoolean("isGo2Enabled");
        }
    }

    protected void initView(View rootView) {
        mImgInstrument = (ImageView) rootView.findViewById(R.id.boco_img_instrument);
        mBtnEnterApp = (Button) rootView.findViewById(R.id.boco_btn_enterapp);
        // 设置图片
        Drawable instrumentImg = null;
        // A failed lookup is swallowed and leaves the image view cleared instead of crashing the
        // page.
        try {
            instrumentImg = getResources().getDrawable(mImgResId);
        } catch (Exception e) {

        }
        mImgInstrument.setImageDrawable(instrumentImg);
        // 按钮是否显示
        if (mIsGo2Enabled) {
            mBtnEnterApp.setVisibility(View.VISIBLE);
        } else {
            mBtnEnterApp.setVisibility(View.GONE);
        }
    }

    protected void initDataAfterView() {

    }


    protected void initAction() {
        mBtnEnterApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseInstrumentActivity activity = (BaseInstrumentActivity) getActivity();
                activity.enterApp();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除绑定
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
