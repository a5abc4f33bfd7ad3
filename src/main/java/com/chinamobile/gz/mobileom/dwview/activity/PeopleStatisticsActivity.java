/*
 * Shows person statistics for the previous month in a list and opens a detail screen for a tapped
 * row. initDataBeforeView fixes the month and creates the adapter over datas, initView binds the
 * views and wires the row click, and initAction sends one getPerson request. Its success callback
 * appends the returned rows to datas and redraws the list. The spinner is bound here but given no
 * adapter or listener, and the request sends an empty region id.
 */
package com.chinamobile.gz.mobileom.dwview.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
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
import com.chinamobile.gz.mobileom.dwview.adapter.PeopleStatisticsAdapter;

import java.io.Serializable;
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
public class PeopleStatisticsActivity extends BaseBmdpActivity {

    @BindView(R.id.activity_peoplestatistics_area_sp)
    Spinner mSpArea;
    @BindView(R.id.activity_peoplestatistics_list)
    ListView mLvDatas;

    Unbinder unbinder;

    /**
     * Shared with the adapter and read by the row-click handler, so a list position is also an
     * index into this list.
     */
    private List<Person> datas;
    private PeopleStatisticsAdapter adapter;

    private String mUserRegionId;

    private DateFormat df = new SimpleDateFormat("yyyy-MM");
    /**
     * Previous month in df's year-month form, computed once when the screen starts.
     */
    private String date;

    private static final String METHOD_NAME = "getPerson";
    private static final int TIMEOUT_MILSECONDS_RQINDEXGRID = 1000 * 30;

    private boolean mIsRequesing = false;

    @Override
    protected int setMainView() {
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
        adapter = new PeopleStatisticsAdapter(this, datas);
    }

    @Override
    protected void initView() {
        super.initView();
        // The list view is null until this bind, so the adapter and click handler can be attached
        // only after it.
        unbinder = ButterKnife.bind(this);

        mLvDatas.setAdapter(adapter);
        mLvDatas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Opens the detail screen for the tapped row; the position indexes datas directly
            // because the adapter shows that same list.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PeopleStatisticsActivity.this, PeopleStatisticsDetailActivity.class);
                // The row travels as a Serializable extra under the key info, which
                // PeopleStatisticsDetailActivity reads back; the cast fails at runtime if Person
                // is not Serializable.
                intent.putExtra("info", (Serializable) datas.get(position));
                PeopleStatisticsActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
    }

    @Override
    protected void initAction() {
        super.initAction();
        // The screen's only request; datas is not cleared first because nothing has been loaded
        // yet.
        getPerson();
    }

    /**
     * Requests person rows for date and appends them to datas, with a progress dialog open while
     * the call runs.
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
        // The region id is sent empty; the detail screen sends the tapped row's region id.
        request.setRegionId("");

        mIsRequesing = true;
        final BaseActivity finalBaseActivity = baseActivity;
        // Calls the remote method named by METHOD_NAME with a 30-second timeout (1000 * 30 ms).
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, METHOD_NAME, request, TIMEOUT_MILSECONDS_RQINDEXGRID,
                new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse commMsgResponse) {
                        mIsRequesing = false;
                        GetPersonResponse response = (GetPersonResponse) commMsgResponse;
                        // A false service flag shows the server's message instead of rows.
                        if (response.isServiceFlag()) {
                            List<Person> list = response.getDataList();
                            // A null or empty list leaves datas as it was and skips the redraw.
                            if (list != null && list.size() > 0) {
                                for (Person item : list) {
                                    datas.add(item);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(finalBaseActivity, response.getServiceMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // The flag was cleared at the top of this callback, so this branch runs
                        // and the dialog closes.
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
