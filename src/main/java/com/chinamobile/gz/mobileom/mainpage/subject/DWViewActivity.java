/*
 * Shows a regional summary screen built from three service calls that run one after another.
 * initAction calls getOrderStatistics. Its success handler fills three order totals and calls
 * getAssessment, whose success handler fills a ranking list and calls getPerson, which fills a
 * second ranking list and closes the progress dialog. A failure in any call dismisses the dialog
 * and stops the chain, while a response whose service flag is false only shows its message and
 * still moves on. The region id and name read in initDataBeforeView choose the request parameters
 * and the screen opened by the first card.
 */
package com.chinamobile.gz.mobileom.mainpage.subject;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.Assessment;
import com.welrarix.bmdp.alarmIntegration.entity.GetAssessmentRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetAssessmentResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetOrderStatisticsRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetOrderStatisticsResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetPersonRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetPersonResponse;
import com.welrarix.bmdp.alarmIntegration.entity.OrderStatistics;
import com.welrarix.bmdp.alarmIntegration.entity.Person;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.dwview.activity.DWViewCityActivity;
import com.chinamobile.gz.mobileom.dwview.activity.DWViewCountyActivity;
import com.chinamobile.gz.mobileom.dwview.activity.KaohestatisticsActivity;
import com.chinamobile.gz.mobileom.dwview.activity.PeopleStatisticsActivity;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DWViewActivity extends BaseBmdpActivity {

    Unbinder unbinder;
    @BindView(R.id.dwview_item_01_area)
    TextView mTv01Area;
    @BindView(R.id.dwview_item_01_guidangtotal)
    TextView mTv01GuidangTotal;
    @BindView(R.id.dwview_item_01_gdtotal)
    TextView mTv01GdTotal;
    @BindView(R.id.dwview_item_01_hdtotal)
    TextView mTv01HdTotal;
    @BindView(R.id.dwview_item_02_title_time)
    TextView mTv02Time;
    @BindView(R.id.dwview_item_02_list)
    LinearLayout mLv02Datas;
    @BindView(R.id.dwview_item_03_title_time)
    TextView mTv03time;
    @BindView(R.id.dwview_item_03_list)
    LinearLayout mLv03Datas;

    /**
     * Both come from the stored regionInfo and stay null if none was stored. Whether the name
     * contains 省 picks the request type and the screen opened by the first card.
     */
    private String mUserRegionId;
    private String mUserRegionName;
    private LayoutInflater inflater;

    /**
     * Created on the first request and then shared by all three requests and their listeners.
     */
    private WeakReference<BaseActivity> mWeakActivity;
    /**
     * Timeout passed to every request, in milliseconds (30 seconds).
     */
    private static final int TIMEOUT_MILSECONDS_RQINDEXGRID = 30000;
    private static final String METHOD_NAME1 = "getOrderStatistics";//普通请求方法名
    private static final String METHOD_NAME2 = "getAssessment";//普通请求方法名
    private static final String METHOD_NAME3 = "getPerson";//普通请求方法名

    private DateFormat df1 = new SimpleDateFormat(
            "yyyy-MM-dd");
    private DateFormat df2 = new SimpleDateFormat(
            "yyyy-MM");

    /**
     * date1 is yesterday as yyyy-MM-dd and is sent with getOrderStatistics. date2 is the previous
     * month as yyyy-MM and is sent with getAssessment and getPerson. Both are set once in
     * initDataBeforeView.
     */
    private String date1;
    private String date2;
    /**
     * Each flag is set just before its request is sent and cleared first thing in both of that
     * request's callbacks.
     */
    private boolean mIsRequesing1 = false;
    private boolean mIsRequesing2 = false;
    private boolean mIsRequesing3 = false;

    /**
     * Rows from the last successful order-statistics response. onViewClicked hands the row to the
     * county screen only when there is exactly one.
     */
    private List<OrderStatistics> datas;

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();

        RegionInfo regionInfo = Share.getObject("regionInfo", RegionInfo.class);
        if (regionInfo != null) {
            mUserRegionId = regionInfo.getRegionId();
            mUserRegionName = regionInfo.getRegionName();
        }

        // Subtracts 24 × 3600 × 1000 = 86,400,000 ms from now, which gives yesterday's date. The
        // int product fits without overflow.
        date1 = df1.format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000));

        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date()); // 设置时间为当前时间
        // Calendar.add rolls the year back as needed, so in January this yields December of the
        // year before. Only year and month are formatted, so a clamped day of month does not
        // matter.
        ca.add(Calendar.MONTH, -1); // 月份减1
        Date lastMonth = ca.getTime(); //获得一个月前的时间
        date2 = df2.format(lastMonth);

        // Kept for the ranking callbacks, which inflate one row view per shown entry.
        inflater = LayoutInflater.from(this);
    }

    @Override
    protected int setMainView() {
        return R.layout.fragment_dwview;
    }

    @Override
    protected void initView() {
        super.initView();
        // Binding fills the @BindView fields. The setText below reads mUserRegionName, so it
        // relies on initDataBeforeView having run first.
        unbinder = ButterKnife.bind(this);
        mTv01Area.setText(mUserRegionName);
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
    }

    @Override
    protected void initAction() {
        super.initAction();
        // Starts the three-request chain, and it is the only place in this class that does.
        getOrderStatistics();
    }

    @OnClick({R.id.boco_tap_dwview_01,
            R.id.boco_tap_dwview_02,
            R.id.boco_tap_dwview_03})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.boco_tap_dwview_01:
                // A name containing 省 opens the city screen with no extras. Otherwise, including a
                // null name, the county screen opens only if the last order-statistics response
                // held exactly one row, passed as the info extra. With no response yet, no rows,
                // or several rows, the click does nothing.
                if (mUserRegionName != null && mUserRegionName.contains("省")) {
                    intent = new Intent(this, DWViewCityActivity.class);
                    startActivity(intent);
                } else {
                    if (datas != null && datas.size() == 1) {
                        intent = new Intent(this, DWViewCountyActivity.class);
                        intent.putExtra("info", datas.get(0));
                        startActivity(intent);
                    }
                }
                break;
            case R.id.boco_tap_dwview_02:
                intent = new Intent(this, KaohestatisticsActivity.class);
                startActivity(intent);
                break;
            case R.id.boco_tap_dwview_03:
                intent = new Intent(this, PeopleStatisticsActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void getOrderStatistics() {
        // Created lazily so that all requests share one weak reference to this activity.
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<BaseActivity>(this);
        }
        // This progress dialog stays up across all three requests. It is dismissed on a
        // failure of any of them or when getPerson succeeds.
        showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题数据", false);
        GetOrderStatisticsRequest request = new GetOrderStatisticsRequest();
        // Type 1 is sent without a region id. Type 2 sends the user's region id, which is null
        // when no regionInfo was stored.
        if (mUserRegionName != null && mUserRegionName.contains("省")) {
            request.setType("1");
        } else {
            request.setType("2");
            request.setRegionId(mUserRegionId);
        }
        request.setDate(date1);
        mIsRequesing1 = true;

        final BaseActivity activity = this;
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class,
                METHOD_NAME1, request, TIMEOUT_MILSECONDS_RQINDEXGRID, new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        mIsRequesing1 = false;
                        // The cast assumes rxRequest returns the response type that matches
                        // METHOD_NAME1.
                        GetOrderStatisticsResponse response = (GetOrderStatisticsResponse) result;
                        if (response.isServiceFlag()) {
                            // Stored before the size check, so a null or empty list also replaces
                            // earlier rows and stops the county navigation.
                            datas = response.getDataList();
                            if (datas != null && datas.size() > 0) {
                                // Sums each row's total, active and filed counts (getTotal,
                                // getActiveTotal, getFileTotal). Each string goes through
                                // Integer.parseInt, so a non-numeric value throws
                                // NumberFormatException.
                                int total = 0;
                                // Example: two rows with totals "5" and "7", active counts "2" and
                                // "3", and filed counts "1" and "4" display 12, 5 and 5.
                                int acttotal = 0;
                                int filetotal = 0;
                                for (OrderStatistics entity : datas) {
                                    total += Integer.parseInt(entity.getTotal());
                                    acttotal += Integer.parseInt(entity.getActiveTotal());
                                    filetotal += Integer.parseInt(entity.getFileTotal());
                                }
                                mTv01GdTotal.setText(total + "");
                                mTv01HdTotal.setText(acttotal + "");
                                mTv01GuidangTotal.setText(filetotal + "");
                            } else {
                                Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity, response.getServiceMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Runs whether or not the service flag was set, so a service-level refusal
                        // still moves on to the next request.
                        getAssessment();
                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        // On failure the dialog is dismissed, the message is shown once, and the
                        // chain stops.
                        mIsRequesing1 = false;
                        if (!mIsRequesing1)
                            activity.dismissProgress();
                        activity.infoToast(msg, Toast.LENGTH_SHORT, true);
                    }
                }, false, null);
    }

    private void getAssessment() {
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<BaseActivity>(this);
        }

        GetAssessmentRequest request = new GetAssessmentRequest();
        request.setDate(date2);
        // A name containing 省 or 贵州 sends a fixed region id instead of the user's. A null name
        // falls to the else branch and sends the user's id, which is then null as well.
        if (mUserRegionName != null && (mUserRegionName.contains("省") || mUserRegionName.contains("贵州"))) {
            request.setRegionId("-1759012897");
        } else {
            request.setRegionId(mUserRegionId);
        }
        mIsRequesing2 = true;

        final BaseActivity activity = this;
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class,
                METHOD_NAME2, request, TIMEOUT_MILSECONDS_RQINDEXGRID, new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        mIsRequesing2 = false;
                        GetAssessmentResponse response = (GetAssessmentResponse) result;
                        if (response.isServiceFlag()) {
                            List<Assessment> list = response.getDataList();
                            if (list != null && list.size() > 0) {

                                int size = list.size();
                                View view = null;
                                // showSize is how many entries are taken from each end of the
                                // list. It is at most three and at most half the size, so the two
                                // ends never overlap. Example: size 7 gives 3, size 3 gives 1, and
                                // size 1 gives 0, which adds no rows and shows no toast.
                                int showSize = Math.min(3, size / 2);
                                for (int i = 0; i < showSize * 2; i++) {
                                    // Inflating with a null parent ignores the row root's layout_
                                    // attributes. addView later gives the row the container's
                                    // default layout params.
                                    view = inflater.inflate(R.layout.item_dwview_item_02, null);
                                    // The first showSize rows take items 0, 1, 2… from the front
                                    // with an up icon. In the remaining rows, rank = showSize*2 -
                                    // i and the index is size - rank, with a down icon. With size
                                    // 7 and showSize 3, i = 3, 4, 5 give ranks 3, 2, 1 and indexes
                                    // 4, 5, 6, so the last item is labelled TOP1 and appears last.
                                    if (i < showSize) {
                                        ((TextView) view.findViewById(R.id.item_dwview_item_02_top)).setText("TOP" + (i + 1));
                                        ((TextView) view.findViewById(R.id.item_dwview_item_02_company)).setText(list.get(i).getCompany());
                                        ((TextView) view.findViewById(R.id.item_dwview_item_02_type)).setText(list.get(i).getProfession());
                                        ((TextView) view.findViewById(R.id.item_dwview_item_02_value)).setText(list.get(i).getScore());

                                        ((ImageView) view.findViewById(R.id.item_dwview_item_02_img)).setImageResource(R.mipmap.img_up);

                                    } else {
                                        ((TextView) view.findViewById(R.id.item_dwview_item_02_top)).setText("TOP" + (showSize * 2 - i));
                                        ((TextView) view.findViewById(R.id.item_dwview_item_02_company)).setText(list.get(size - (showSize * 2 - i)).getCompany());
                                        ((TextView) view.findViewById(R.id.item_dwview_item_02_type)).setText(list.get(size - (showSize * 2 - i)).getProfession());
                                        ((TextView) view.findViewById(R.id.item_dwview_item_02_value)).setText(list.get(size - (showSize * 2 - i)).getScore());
                                        ((ImageView) view.findViewById(R.id.item_dwview_item_02_img)).setImageResource(R.mipmap.img_down);
                                    }

                                    // Each row is appended after whatever children the container
                                    // already holds.
                                    mLv02Datas.addView(view);
                                }

                            } else {
                                Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity, response.getServiceMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Called regardless of the service flag, as in getOrderStatistics.
                        getPerson();
                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        mIsRequesing2 = false;
                        // Same as getOrderStatistics: the dialog is dismissed and the chain stops.
                        activity.dismissProgress();
                        activity.infoToast(msg, Toast.LENGTH_SHORT, true);
                    }
                }, false, null);
    }

    private void getPerson() {
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<BaseActivity>(this);
        }

        GetPersonRequest request = new GetPersonRequest();
        request.setDate(date2);
        request.setRegionId("");
        mIsRequesing3 = true;

        final BaseActivity activity = this;
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class,
                METHOD_NAME3, request, TIMEOUT_MILSECONDS_RQINDEXGRID, new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        mIsRequesing3 = false;
                        GetPersonResponse response = (GetPersonResponse) result;
                        if (response.isServiceFlag()) {
                            List<Person> list = response.getDataList();
                            if (list != null && list.size() > 0) {
                                int size = list.size();
                                View view = null;
                                // Same ranking scheme as getAssessment: up to three entries from
                                // each end, with the back entries labelled by distance from the
                                // end (see the worked example there).
                                int showSize = Math.min(3, size / 2);
                                for (int i = 0; i < showSize * 2; i++) {
                                    view = inflater.inflate(R.layout.item_dwview_item_03, null);
                                    if (i < showSize) {
                                        ((TextView) view.findViewById(R.id.item_dwview_item_03_top)).setText("TOP" + (i + 1));
                                        ((TextView) view.findViewById(R.id.item_dwview_item_03_area)).setText(list.get(i).getRegionName());
                                        ((TextView) view.findViewById(R.id.item_dwview_item_03_type)).setText(list.get(i).getProfession());
                                        ((TextView) view.findViewById(R.id.item_dwview_item_03_bpnum)).setText(list.get(i).getStandard());
                                        ((TextView) view.findViewById(R.id.item_dwview_item_03_spnum)).setText(list.get(i).getExact());
                                        ((TextView) view.findViewById(R.id.item_dwview_item_03_pzl)).setText(list.get(i).getRate());

                                        ((ImageView) view.findViewById(R.id.item_dwview_item_03_img)).setImageResource(R.mipmap.img_up);

                                    } else {
                                        ((TextView) view.findViewById(R.id.item_dwview_item_03_top)).setText("TOP" + (showSize * 2 - i));
                                        ((TextView) view.findViewById(R.id.item_dwview_item_03_area)).setText(list.get(size - (showSize * 2 - i)).getRegionName());
                                        ((TextView) view.findViewById(R.id.item_dwview_item_03_type)).setText(list.get(size - (showSize * 2 - i)).getProfession());
                                        ((TextView) view.findViewById(R.id.item_dwview_item_03_bpnum)).setText(list.get(size - (showSize * 2 - i)).getStandard());
                                        ((TextView) view.findViewById(R.id.item_dwview_item_03_spnum)).setText(list.get(size - (showSize * 2 - i)).getExact());
                                        ((TextView) view.findViewById(R.id.item_dwview_item_03_pzl)).setText(list.get(size - (showSize * 2 - i)).getRate());
                                        ((ImageView) view.findViewById(R.id.item_dwview_item_03_img)).setImageResource(R.mipmap.img_down);
                                    }

                                    mLv03Datas.addView(view);
                                }

                            } else {
                                Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity, response.getServiceMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // mIsRequesing3 was cleared at the top of this method, so once the lists
                        // are built the dialog is dismissed here on every success. This ends the
                        // chain that getOrderStatistics started.
                        if (!mIsRequesing3)
                            activity.dismissProgress();
                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        // Failure of the last call dismisses the dialog shown in
                        // getOrderStatistics and shows the message.
                        mIsRequesing3 = false;
                        activity.dismissProgress();
                        activity.infoToast(msg, Toast.LENGTH_SHORT, true);
                    }
                }, false, null);
    }
}
