/*
 * Fills a three-block summary screen from three service calls made in a fixed chain: order totals
 * for yesterday, then assessment rankings and person rankings for the previous month. initAction
 * starts the chain, and one progress indicator stays up across all steps. The user's region, read
 * once from Share, picks request parameters and where the first block's tap leads. Each response
 * handler first checks its bound view for null, which marks views cleared by unbind, before
 * touching the layout. Taps on the three block headers open detail activities.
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

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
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

public class DWViewFragment extends BaseBmdpFragment {

    /**
     * Assigned by ButterKnife in initView and set back to null on unbind; the response handlers
     * test these fields for null to detect that.
     */
    @BindView(R.id.dwview_item_01_area)
    TextView mTv01Area;

    @BindView(R.id.dwview_item_01_gdtotal)
    TextView mTv01GdTotal;

    @BindView(R.id.dwview_item_01_hdtotal)
    TextView mTv01HdTotal;

    @BindView(R.id.dwview_item_01_guidangtotal)
    TextView mTv01GuidangTotal;

    @BindView(R.id.dwview_item_02_title_time)
    TextView mTv02Time;
    @BindView(R.id.dwview_item_02_list)
    LinearLayout mLv02Datas;

    @BindView(R.id.dwview_item_03_title_time)
    TextView mTv03time;
    @BindView(R.id.dwview_item_03_list)
    LinearLayout mLv03Datas;

    /**
     * Both stay null when Share holds no regionInfo; a name containing 省 switches the order
     * request to province-wide parameters and the first tap to the city list.
     */
    private String mUserRegionName;
    private String mUserRegionId;

    /**
     * Rows from the last successful order-statistics response; onViewClicked passes the first row
     * to the county screen, so that tap does nothing until a non-empty list arrives.
     */
    private List<OrderStatistics> datas;

    /**
     * df1 formats date1, yesterday at day precision, for the order-statistics call; df2 formats
     * date2, the previous month, for the two ranking calls.
     */
    private DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
    private DateFormat df2 = new SimpleDateFormat("yyyy-MM");
    private String date1;
    private String date2;
    /**
     * Built in initDataBeforeView from the host activity and reused for every ranking row.
     */
    private LayoutInflater inflater;

    /**
     * Each flag is set just before its request is sent and cleared first thing in both of that
     * request's callbacks.
     */
    private boolean mIsRequesing1 = false;
    private boolean mIsRequesing2 = false;
    private boolean mIsRequesing3 = false;
    /**
     * Created by whichever request method runs first, then shared by all three requests and their
     * listeners.
     */
    private WeakReference<BaseActivity> mWeakActivity;
    /**
     * 30 * 1000 = 30,000 ms, passed as the timeout of every request.
     */
    private static final int TIMEOUT_MILSECONDS_RQINDEXGRID = 30 * 1000;
    /**
     * Passed to BMDPRxRequest together with IGuizhouAlarmService.class; one name per step of the
     * chain.
     */
    private static final String METHOD_NAME1 = "getOrderStatistics";
    private static final String METHOD_NAME2 = "getAssessment";
    private static final String METHOD_NAME3 = "getPerson";

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // Reads the region saved under the key regionInfo; when absent, both region fields stay
        // null and every later 省 test treats the user as not province-level.
        RegionInfo regionInfo = Share.getObject("regionInfo", RegionInfo.class);
        if (regionInfo != null) {
            mUserRegionId = regionInfo.getRegionId();
            mUserRegionName = regionInfo.getRegionName();
        }
        // 1000 * 60 * 60 * 24 = 86,400,000 ms, one day, which fits in an int before it is
        // subtracted from the long time.
        date1 = df1.format(new Date(System.currentTimeMillis() - 1000 * 60 * 60 * 24));
        // Calendar.add carries into the year, so in the first month of a year date2 holds the last
        // month of the year before.
        Calendar ca = Calendar.getInstance();
        //得到当前日期
        ca.setTime(new Date());
        //月份减1
        ca.add(Calendar.MONTH, -1);
        //定义一个新的日期
        Date lastMonth = ca.getTime();
        date2 = df2.format(lastMonth);
        inflater = LayoutInflater.from(getActivity());
    }

    @Override
    protected int setMainView() {
        // Layout that holds the ids used by the @BindView fields and by onViewClicked.
        return R.layout.fragment_dwview;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // bind assigns the @BindView fields and wires the three taps to onViewClicked; the
        // returned Unbinder goes into mUnbinder, which this class does not declare.
        mUnbinder = ButterKnife.bind(this, rootView);
        // Depends on initDataBeforeView having set mUserRegionName; a null name leaves the label
        // empty.
        mTv01Area.setText(mUserRegionName);
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
    }

    @Override
    protected void initAction() {
        super.initAction();
        // Starts the chain; the two ranking blocks load only if every earlier call completes
        // without onFail.
        getOrderStatistics();
    }

    @OnClick({R.id.boco_tap_dwview_01, R.id.boco_tap_dwview_02, R.id.boco_tap_dwview_03})
    public void onViewClicked(View view) {
        // The same 省 test used for the order request chooses the drill-down: province users get
        // the city list, others the county screen for their first statistics row.
        switch (view.getId()) {
            case R.id.boco_tap_dwview_01:
                if (mUserRegionName != null && mUserRegionName.contains("省")) {
                    Intent intent = new Intent(getActivity(), DWViewCityActivity.class);
                    startActivity(intent);
                } else {
                    // Before the first response, or after an empty one, the tap has no effect.
                    if (datas != null && datas.size() > 0) {
                        Intent intent = new Intent(getActivity(), DWViewCountyActivity.class);
                        // Sends the first row under the key info; putExtra accepts an object only
                        // as Serializable or Parcelable.
                        intent.putExtra("info", datas.get(0));
                        startActivity(intent);
                    }
                }
                break;
            case R.id.boco_tap_dwview_02:
                // This intent is declared in the switch's own scope, so the next case assigns it
                // without redeclaring; case 01's intents live in inner blocks and do not clash
                // with it.
                Intent intent = new Intent(getActivity(), KaohestatisticsActivity.class);
                startActivity(intent);
                break;
            case R.id.boco_tap_dwview_03:
                intent = new Intent(getActivity(), PeopleStatisticsActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * First request of the chain. It shows the progress indicator that getPerson's success or
     * any step's failure dismisses.
     */
    private void getOrderStatistics() {
        // A detached fragment returns here, before any progress is shown, so the chain never
        // starts.
        final BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<BaseActivity>(activity);
        }
        // The indicator shown here is dismissed only by getPerson's success or by a null-view
        // check or onFail in any step.
        activity.showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题数据", false);
        GetOrderStatisticsRequest request = new GetOrderStatisticsRequest();
        // Type 1 asks for province-wide data with no region id; type 2 sends the user's region id,
        // which is null when no region was stored.
        if (mUserRegionName != null && mUserRegionName.contains("省")) {
            request.setType("1");
        } else {
            request.setType("2");
            request.setRegionId(mUserRegionId);
        }
        request.setDate(date1);

        mIsRequesing1 = true;
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, METHOD_NAME1, request,
                TIMEOUT_MILSECONDS_RQINDEXGRID, new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        mIsRequesing1 = false;
                        // A null view means the bindings were cleared while the call was in
                        // flight; the handler only dismisses the progress and the chain stops
                        // here.
                        if (mTv01GdTotal == null) {
                            activity.dismissProgress();
                            return;
                        }
                        GetOrderStatisticsResponse response = (GetOrderStatisticsResponse) result;
                        if (response.isServiceFlag()) {
                            // datas is replaced even by a null or empty list, which turns off the
                            // county drill-down.
                            datas = response.getDataList();
                            if (datas != null && datas.size() > 0) {
                                // Sums three string counts across all rows, e.g. totals "3" and
                                // "4" give 7; Integer.parseInt throws NumberFormatException on a
                                // null or non-numeric value.
                                int total = 0;
                                int acttotal = 0;
                                int filetotal = 0;
                                for (OrderStatistics entity : datas) {
                                    total += Integer.parseInt(entity.getTotal());
                                    acttotal += Integer.parseInt(entity.getActiveTotal());
                                    filetotal += Integer.parseInt(entity.getFileTotal());
                                }
                                // Concatenating with an empty string turns each int sum into
                                // display text.
                                mTv01GdTotal.setText(total + "");
                                mTv01HdTotal.setText(acttotal + "");
                                mTv01GuidangTotal.setText(filetotal + "");
                            } else {
                                Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity, response.getServiceMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Runs after empty data and after a service-level error as well. Only
                        // onFail stops the chain instead of moving on.
                        getAssessment();
                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        mIsRequesing1 = false;
                        // Progress is dismissed, the message is shown once, and the chain stops.
                        if (!mIsRequesing1) {
                            activity.dismissProgress();
                        }
                        // Shows the message handed to the listener; no retry is offered from here.
                        activity.infoToast(msg, Toast.LENGTH_SHORT, true);
                    }
                }, false, null);
    }

    /**
     * Second step, reached only from getOrderStatistics' success handler; it keeps the progress
     * already showing and sends date2 rather than date1.
     */
    private void getAssessment() {
        final BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<BaseActivity>(activity);
        }
        GetAssessmentRequest request = new GetAssessmentRequest();
        request.setDate(date2);
        // Province users, and users whose region name contains 贵州, query the fixed region id
        // below; all others send their own region id.
        if (mUserRegionName != null && (mUserRegionName.contains("省") || mUserRegionName.contains("贵州"))) {
            request.setRegionId("-1759012897");
        } else {
            request.setRegionId(mUserRegionId);
        }
        mIsRequesing2 = true;
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, METHOD_NAME2, request,
                TIMEOUT_MILSECONDS_RQINDEXGRID, new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        mIsRequesing2 = false;
                        // Same unbind check as the first step, applied to this block's row
                        // container.
                        if (mLv02Datas == null) {
                            activity.dismissProgress();
                            return;
                        }
                        GetAssessmentResponse response = (GetAssessmentResponse) result;
                        if (response.isServiceFlag()) {
                            List<Assessment> list = response.getDataList();
                            if (list != null && list.size() > 0) {
                                int size = list.size();
                                // Shows up to three entries from each end of the list. With size
                                // 5, showSize is min(3, 5 / 2) = 2, giving list[0] TOP1 and
                                // list[1] TOP2 with the up image, then list[3] TOP2 and list[4]
                                // TOP1 with the down image. A one-item list gives showSize 0, adds
                                // no rows and shows no toast.
                                int showSize = Math.min(3, size / 2);
                                for (int i = 0; i < showSize * 2; i++) {
                                    // Inflating with a null parent drops the layout_ attributes on
                                    // the row's root element.
                                    View view = inflater.inflate(R.layout.item_dwview_item_02, null);
                                    // The first showSize rows count from the front; the rest use
                                    // index size - (2 * showSize - i), walking toward the last
                                    // item while the label counts down to TOP1.
                                    if (i < showSize) {
                                        ((TextView) view.findViewById(R.id.item_dwview_item_02_top)).setText("TOP" + (i + 1));
                                        ((TextView) view.findViewById(R.id.item_dwview_item_02_company)).setText(list.get(i).getCompany());
                                        ((TextView) view.findViewById(R.id.item_dwview_item_02_type)).setText(list.get(i).getProfession());
                                        ((TextView) view.findViewById(R.id.item_dwview_item_02_value)).setText(list.get(i).getScore());
                                        ((ImageView) view.findViewById(R.id.item_dwview_item_02_img)).setImageResource(R.mipmap.img_up);
                                    } else {
                                        ((TextView) view.findViewById(R.id.item_dwview_item_02_top)).setText("TOP" + (2 * showSize - i));
                                        ((TextView) view.findViewById(R.id.item_dwview_item_02_company)).setText(list.get(size - (2 * showSize - i)).getCompany());
                                        ((TextView) view.findViewById(R.id.item_dwview_item_02_type)).setText(list.get(size - (2 * showSize - i)).getProfession());
                                        ((TextView) view.findViewById(R.id.item_dwview_item_02_value)).setText(list.get(size - (2 * showSize - i)).getScore());
                                        ((ImageView) view.findViewById(R.id.item_dwview_item_02_img)).setImageResource(R.mipmap.img_down);
                                    }
                                    // Rows are appended to whatever the container already holds;
                                    // nothing in this class removes earlier rows.
                                    mLv02Datas.addView(view);
                                }
                            } else {
                                Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity, response.getServiceMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Also reached after an empty list or a service error, so the third block
                        // still loads.
                        getPerson();
                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        mIsRequesing2 = false;
                        // Stops the same way as getOrderStatistics, so getPerson runs only after
                        // a success here.
                        activity.dismissProgress();
                        activity.infoToast(msg, Toast.LENGTH_SHORT, true);
                    }
                }, false, null);
    }

    /**
     * Last step, reached only from getAssessment's success handler; it sends date2 and the same
     * region id below whatever the user's region.
     */
    private void getPerson() {
        final BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<BaseActivity>(activity);
        }
        GetPersonRequest request = new GetPersonRequest();
        request.setDate(date2);
        request.setRegionId("");

        mIsRequesing3 = true;
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, METHOD_NAME3, request,
                TIMEOUT_MILSECONDS_RQINDEXGRID, new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        mIsRequesing3 = false;
                        // Same unbind check as the other steps, applied to the third block's row
                        // container.
                        if (mLv03Datas == null) {
                            activity.dismissProgress();
                            return;
                        }
                        GetPersonResponse response = (GetPersonResponse) result;
                        if (response.isServiceFlag()) {
                            List<Person> list = response.getDataList();
                            if (list != null && list.size() > 0) {
                                int size = list.size();
                                // Same front-and-back ranking as getAssessment, with six fields
                                // per row. With size 8, showSize is 3, giving list[0..2] as TOP1
                                // to TOP3, then list[5], list[6] and list[7] labelled TOP3, TOP2
                                // and TOP1.
                                int showSize = Math.min(3, size / 2);
                                for (int i = 0; i < showSize * 2; i++) {
                                    View view = inflater.inflate(R.layout.item_dwview_item_03, null);
                                    if (i < showSize) {
                                        ((TextView) view.findViewById(R.id.item_dwview_item_03_top)).setText("TOP" + (i + 1));
                                        ((TextView) view.findViewById(R.id.item_dwview_item_03_area)).setText(list.get(i).getRegionName());
                                        ((TextView) view.findViewById(R.id.item_dwview_item_03_type)).setText(list.get(i).getProfession());
                                        ((TextView) view.findViewById(R.id.item_dwview_item_03_bpnum)).setText(list.get(i).getStandard());
                                        ((TextView) view.findViewById(R.id.item_dwview_item_03_spnum)).setText(list.get(i).getExact());
                                        ((TextView) view.findViewById(R.id.item_dwview_item_03_pzl)).setText(list.get(i).getRate());
                                        ((ImageView) view.findViewById(R.id.item_dwview_item_03_img)).setImageResource(R.mipmap.img_up);
                                    } else {
                                        ((TextView) view.findViewById(R.id.item_dwview_item_03_top)).setText("TOP" + (2 * showSize - i));
                                        ((TextView) view.findViewById(R.id.item_dwview_item_03_area)).setText(list.get(size - (2 * showSize - i)).getRegionName());
                                        ((TextView) view.findViewById(R.id.item_dwview_item_03_type)).setText(list.get(size - (2 * showSize - i)).getProfession());
                                        ((TextView) view.findViewById(R.id.item_dwview_item_03_bpnum)).setText(list.get(size - (2 * showSize - i)).getStandard());
                                        ((TextView) view.findViewById(R.id.item_dwview_item_03_spnum)).setText(list.get(size - (2 * showSize - i)).getExact());
                                        ((TextView) view.findViewById(R.id.item_dwview_item_03_pzl)).setText(list.get(size - (2 * showSize - i)).getRate());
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
                        // Ends the chain by dismissing the progress from getOrderStatistics,
                        // whether or not any rows were added.
                        if (!mIsRequesing3) {
                            activity.dismissProgress();
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        mIsRequesing3 = false;
                        // A failure in this last step also dismisses the progress before showing
                        // the message.
                        activity.dismissProgress();
                        activity.infoToast(msg, Toast.LENGTH_SHORT, true);
                    }
                }, false, null);
    }
}
