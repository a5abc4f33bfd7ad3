/*
 * Shows person statistics one level below a row picked on the list screen. The Person passed as
 * the info extra supplies the region id sent to getPerson, and the returned rows fill the list
 * through the shared datas list. The screen reuses the list screen's layout and view ids and sets
 * the area-type label to a fixed text. The month is the previous one, computed once when the
 * screen starts, and a single request is sent from initAction with a progress dialog closed in
 * either callback.
 */
package com.chinamobile.gz.mobileom.dwview.activity;

import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.GetPersonRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetPersonResponse;
import com.welrarix.bmdp.alarmIntegration.entity.Person;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.dwview.adapter.PeopleStatisticsDetailAdapter;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 人员统计
 */
public class PeopleStatisticsDetailActivity extends BaseBmdpActivity {

    @BindView(R.id.activity_peoplestatistics_area_sp)
    Spinner mSpArea;
    @BindView(R.id.activity_peoplestatistics_list)
    ListView mLvDatas;
    @BindView(R.id.activity_peoplestatistics_area_type)
    TextView mTvAreatype;

    Unbinder unbinder;

    private List<Person> datas;
    private PeopleStatisticsDetailAdapter adapter;
    /**
     * Row chosen on the list screen; getPerson reads its region id, so the screen needs the info
     * extra to be present.
     */
    private Person mPersonInfo;
    private String mUserRegionId;

    private DateFormat df = new SimpleDateFormat("yyyy-MM");
    private String date;

    private static final String METHOD_NAME = "getPerson";
    private static final int TIMEOUT_MILSECONDS_RQINDEXGRID = 1000 * 30;

    private boolean mIsRequesing = false;

    @Override
    protected int setMainView() {
        // Same layout as PeopleStatisticsActivity, which is why the bound view ids match that
        // screen's.
        return R.layout.activity_peoplestatistics;
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        mTitleBar.setTitle("人员统计");
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // Cast from the info extra; when the extra is absent, this stays null.
        mPersonInfo = (Person) getIntent().getSerializableExtra("info");
        RegionInfo regionInfo = Share.getObject("regionInfo", RegionInfo.class);
        if (regionInfo != null) {
            mUserRegionId = regionInfo.getRegionId();
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date());
        // Calendar rolls the year when subtracting a month, so in January the result is December
        // of the year before.
        ca.add(Calendar.MONTH, -1);
        Date lastMonth = ca.getTime();
        date = df.format(lastMonth);

        datas = new ArrayList<>();
        // The adapter wraps datas itself, so appending rows only needs notifyDataSetChanged.
        adapter = new PeopleStatisticsDetailAdapter(this, datas);
    }

    @Override
    protected void initView() {
        super.initView();
        unbinder = ButterKnife.bind(this);
        mLvDatas.setAdapter(adapter);
        // Replaces the shared layout's label text for this detail level; this must come after the
        // bind above.
        mTvAreatype.setText("区县");
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
    }

    @Override
    protected void initAction() {
        super.initAction();
        // The screen's only request, sent once the views and adapter are in place.
        getPerson();
    }

    /**
     * Requests person rows for date under the passed row's region and appends them to datas.
     */
    private void getPerson() {
        BaseActivity baseActivity;
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<>(this);
        }
        showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题数据", false);
        baseActivity = this;
        GetPersonRequest request = new GetPersonRequest();
        request.setDate(date);
        // The tapped row's region id narrows the request, unlike the list screen, which sends an
        // empty id.
        request.setRegionId(mPersonInfo.getRegionId());

        mIsRequesing = true;
        final BaseActivity finalBaseActivity = baseActivity;
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, METHOD_NAME, request, TIMEOUT_MILSECONDS_RQINDEXGRID,
                new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse commMsgResponse) {
                        mIsRequesing = false;
                        GetPersonResponse response = (GetPersonResponse) commMsgResponse;
                        // A false service flag shows the server's message instead of rows.
                        if (response.isServiceFlag()) {
                            List<Person> list = response.getDataList();
                            // A null or empty list leaves datas empty and skips the redraw.
                            if (list != null && list.size() > 0) {
                                for (Person item : list) {
                                    datas.add(item);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(finalBaseActivity, response.getServiceMessage(), Toast.LENGTH_SHORT).show();
                        }
                        if (!mIsRequesing) {
                            finalBaseActivity.dismissProgress();
                        }
                    }

                    @Override
                    public void onFail(String errorMsg, boolean isSessionTimeOrRemoteLogined,
                                       SweetAlertDialog.OnSweetClickListener listener) {
                        // On failure the dialog is closed before the error text is shown.
                        mIsRequesing = false;
                        if (!mIsRequesing) {
                            finalBaseActivity.dismissProgress();
                        }
                        finalBaseActivity.infoToast(errorMsg, Toast.LENGTH_SHORT, true);
                    }
                }, false, null);
    }
}
