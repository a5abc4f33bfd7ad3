/*
 * Fragment showing one image together with online and offline counts. setDataList writes each
 * NetworkSize's onNet and outService into the two text views and loads the url into the image with
 * Glide. It needs the views that initView binds, so it must not run before initView.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject.fragmen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.bmdp.alarmIntegration.entity.NetworkSize;
import com.bumptech.glide.Glide;
import com.chinamobile.gz.mobileom.R;

import java.util.List;

public class PhotoFragment extends BaseBmdpFragment {

    @BindView(R.id.boco_iv_image)
    ImageView bocoIvImage;
    @BindView(R.id.boco_tv_online_num)
    TextView bocoTvOnlineNum;
    @BindView(R.id.boco_tv_offline_num)
    TextView bocoTvOfflineNum;

    @Override
    protected int setMainView() {
        return R.layout.boco_net_photo_frame;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mUnbinder = ButterKnife.bind(this, view);
    }

    public void setDataList(List<NetworkSize> networkSizeList, String url) {
        // Each pass overwrites the same views, so the last element's counts are what stay shown,
        // and the same url is requested once per element. An empty list changes nothing on screen.
        for (NetworkSize networkSize : networkSizeList) {
            String onNet = networkSize.getOnNet();
            String outService = networkSize.getOutService();
            bocoTvOnlineNum.setText(onNet);
            bocoTvOfflineNum.setText(outService);

            Glide.with(this).load(url).into(bocoIvImage);
        }
    }
}
