/*
 * Shows a list of cell names and their index values for one scene of a topic, fetched from the
 * remote service. Title, type and scene arrive as intent extras. initView puts the scene name and
 * the request date in the header. initDataAfterView installs an empty list adapter and then calls
 * getNetworkQuality, whose success callback hands the returned records to that adapter. The title
 * also serves as the index name in the request.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject;

import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.adapter.BaseListViewAdapter;
import com.welrarix.android.app.base.adapter.viewholder.BaseListViewHolder;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.GetNetworkQualityRequest;
import com.welrarix.bmdp.alarmIntegration.entity.NetworkQuality;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.mainpage.netsubject.uitls.TimeUtls;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NetworkQualityActivity extends BaseActivity {
    /**
     * Remote method name on IGuizhouAlarmService; the timeout below is 30000 ms, which is 30
     * seconds.
     */
    private static final String METHOD_NAME = "getNetworkQuality";
    private static final int TIMEOUT_MILSECONDS_RQINDEXGRID = 30000;
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    /**
     * Intent extra key for the scene name, which is shown in the header and sent as the request's
     * scene.
     */
    public static final String SCENE = "scene";
    @BindView(R.id.boco_tv_name)
    TextView bocoTvName;
    @BindView(R.id.boco_tv_time)
    TextView bocoTvTime;
    @BindView(R.id.boco_list_view)
    ListView bocoListView;
    private String mTitle;
    private String mType;
    private String mScene;
    private WeakReference<BaseActivity> mWeakActivity;
    private boolean mIsRequesing = false;
    private BaseListViewAdapter<NetworkQuality> mAdapter;
    /**
     * Used for both the header date and the request date, so both come from the same yyyy-MM-dd
     * text of today.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    private String mUserRegionId;

    @Override
    protected int setMainView() {
        return R.layout.activity_network_quality;
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        mTitleBar.setTitle(mTitle);
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        mTitle =getIntent().getStringExtra(TITLE);
        mType = getIntent().getStringExtra(TYPE);
        mScene = getIntent().getStringExtra(SCENE);
    }

    @Override
    protected void initView() {
        super.initView();
        mUnbinder = ButterKnife.bind(this);
        // Binding must run first, because these texts are set on views that ButterKnife.bind has
        // just filled.
        bocoTvName.setText(mScene);
        // Shows the same TimeUtls.getSpecifiedDayBefore value that the request sends, so the
        // header names the date being queried.
        bocoTvTime.setText(TimeUtls.getSpecifiedDayBefore(df.format(new Date())));
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        // Each row uses a left/right layout with the cell name on the left and the index value on
        // the right; a null item leaves the row's views unset.
        mAdapter = new BaseListViewAdapter<NetworkQuality>(this) {
            @Override
            protected int setLayoutResId(int viewType) {
                return R.layout.boco_layout_item_title_lr;
            }
            @Override
            public void convert(BaseListViewHolder holder, int position, NetworkQuality item) {
                if (item != null) {
                    holder.setText(R.id.text_title_lv_item_left,item.getCellName());
                    holder.setText(R.id.text_title_lv_item_right,item.getIndexNum());
                }
            }
        };
        // The adapter is attached before the request so that setData in onSuccess has a list to
        // fill.
        bocoListView.setAdapter(mAdapter);
        getNetworkQuality();
    }


    /**
     * 获取小场景数据
     */
    private void getNetworkQuality() {
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<BaseActivity>(this);
        }
        BaseActivity activity = this;
        showProgress(R.drawable.boco_animation_mobileprogress, "正在获取小场景数据", false);
        GetNetworkQualityRequest request = new GetNetworkQualityRequest();
        request.setType(mType);//专题类型
        request.setDate(TimeUtls.getSpecifiedDayBefore(df.format(new Date())));
        request.setSceneName(mScene);//场景名称
        // The screen title is sent as the index name, so the caller's TITLE extra decides which
        // index is queried.
        request.setIndexName(mTitle);
        mIsRequesing = true;
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, METHOD_NAME, request, TIMEOUT_MILSECONDS_RQINDEXGRID, new BMDPBaseResponseListener(mWeakActivity) {
            @Override
            public void onSuccess(CommMsgResponse result) {
                mIsRequesing = false;
                if (!mIsRequesing) {
                    activity.dismissProgress();
                }
                // A missing or empty list keeps the adapter's previous contents and shows nothing
                // extra.
                if (result != null && result.getDataList() != null && !result.getDataList().isEmpty()) {
                    mAdapter.setData(result.getDataList());
                }
            }

            @Override
            public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                mIsRequesing = false;
                if (!mIsRequesing) {
                    activity.dismissProgress();
                }
                // After the progress dialog is dismissed, the failure message is shown as a short
                // toast.
                activity.infoToast(msg, Toast.LENGTH_SHORT, true);
            }
        }, false, null);
    }
}
