/*
 * Shows work-order statistics for one region on the previous day, filtered by a company spinner
 * and a profession spinner. The first request fetches companies with their professions; choosing a
 * company copies its professions into the second spinner, and choosing a profession fetches order
 * rows and rebuilds a table. The table has a fixed left column of area names beside a horizontally
 * scrolling body, both inside a vertical scroll, under a header whose scrollable part is kept
 * level with the body through onScrollChanged. initView uses the lists and adapters made in
 * initDataBeforeView, and the spinners stay empty until the request started in initAction fills
 * the company list.
 */
package com.chinamobile.gz.mobileom.dwview.fragment;

import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.CompanyInfo;
import com.welrarix.bmdp.alarmIntegration.entity.GetInitialDataRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetInitialDataResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetOrderInfoRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetOrderInfoResponse;
import com.welrarix.bmdp.alarmIntegration.entity.OrderInfo;
import com.welrarix.bmdp.alarmIntegration.entity.OrderStatistics;
import com.welrarix.bmdp.alarmIntegration.entity.ProfessionInfo;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.dwview.adapter.DWViewCompanyAdapter;
import com.chinamobile.gz.mobileom.dwview.adapter.DWViewProAdapter;
import com.chinamobile.gz.mobileom.dwview.ui.HScrollView;
import com.chinamobile.gz.mobileom.dwview.ui.OnScrollChangedListener;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DWViewCompanyFragment extends BaseBmdpFragment implements OnScrollChangedListener {

    /**
     * Created on the first request from the host activity and reused by both requests and their
     * listeners.
     */
    private WeakReference<BaseActivity> mWeakActivity;
    /**
     * Read from the arguments under the key info; its region id is sent with both requests, so
     * that argument must be present before either request runs.
     */
    private OrderStatistics mOrderStatistics;
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    private String date;
    /**
     * Each flag is set just before its request starts and cleared in that request's success or
     * failure callback before the progress dialog is dismissed.
     */
    private boolean mIsRequesing1 = false;
    private boolean mIsRequesing2 = false;
    /**
     * Timeout in milliseconds, 30 seconds, shared by both requests.
     */
    private static final int TIMEOUT_MILSECONDS_RQINDEXGRID = 30000;
    private String mUserRegionId;

    private DWViewCompanyAdapter companyAdapter;
    private DWViewProAdapter proAdapter;

    /**
     * Shared with the spinner adapters, so these lists are only cleared and refilled in place,
     * never reassigned after creation.
     */
    private List<CompanyInfo> companylist;
    private List<ProfessionInfo> prolist;

    /**
     * Service method names passed to rxRequest together with IGuizhouAlarmService.
     */
    private static final String METHOD_NAME1 = "getInitialData";
    private static final String METHOD_NAME2 = "getOrderInfo";

    @BindView(R.id.fragment_dwviewcompany_content)
    LinearLayout mContain;

    @BindView(R.id.fragment_dwviewcompany_compay_sp)
    Spinner mSpCompany;
    @BindView(R.id.fragment_dwviewcompany_pro_sp)
    Spinner mSpPro;

    private LayoutInflater inflater;

    /**
     * Each stays null while its spinner sits on the no-choice position.
     */
    private String currentCompany;
    private String currentPro;

    /**
     * mItemRoom scrolls the table body sideways and holds VLayout, one row per order; mTimeItem
     * does the same for the header body. vlayout is the fixed area column, hlayout sets it beside
     * mItemRoom, mVertical scrolls that pair vertically and tophlayout carries the header.
     */
    private HScrollView mItemRoom = null;
    private ScrollView mVertical = null;
    private HScrollView mTimeItem = null;
    private LinearLayout VLayout = null;
    private LinearLayout vlayout = null;
    private LinearLayout hlayout = null;
    private LinearLayout tophlayout = null;
    private GestureDetector mGestureDetector = null;

    Unbinder unbinder;


    @Override
    protected int setMainView() {
        return R.layout.fragment_dwview_company;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        companylist = new ArrayList<>();
        prolist = new ArrayList<>();
        // Must run before initView, which attaches these adapters to the spinners.
        companyAdapter = new DWViewCompanyAdapter(getActivity(), companylist);
        proAdapter = new DWViewProAdapter(getActivity(), prolist);
        mOrderStatistics = (OrderStatistics) getArguments().getSerializable("info");
        // mGestureListener is already set here because field initializers finish during
        // construction, before this method runs.
        mGestureDetector = new GestureDetector(mGestureListener);
        RegionInfo regionInfo = Share.getObject("regionInfo", RegionInfo.class);
        if (regionInfo != null) {
            mUserRegionId = regionInfo.getRegionId();
        }
        // Subtracts 86,400,000 ms (24 × 60 × 60 × 1000) from now and formats it as yyyy-MM-dd, so
        // a run at any hour of a day yields the previous day's date for both requests.
        date = df.format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
        inflater = LayoutInflater.from(getActivity());
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Binding must come first: initHeader adds views to mContain and the following lines use
        // the spinners.
        unbinder = ButterKnife.bind(this, rootView);
        initHeader();
        mSpCompany.setAdapter(companyAdapter);
        mSpPro.setAdapter(proAdapter);
        // The listeners below treat a position equal to the list size as no choice; with the lists
        // still empty here, that is position 0.
        mSpCompany.setSelection(companylist.size());
        mSpPro.setSelection(prolist.size());
        mSpCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // For example, with three companies, position 3 clears the company and empties the
                // professions, while positions 0 to 2 select a company and copy its profession
                // list.
                if (position == companylist.size()) {
                    currentCompany = null;
                    prolist.clear();
                } else {
                    // 所选公司
                    currentCompany = companylist.get(position).getCompany();
                    prolist.clear();
                    List<ProfessionInfo> list = companylist.get(position).getProfessionList();
                    for (ProfessionInfo entity : list) {
                        prolist.add(entity);
                    }
                }
                proAdapter.notifyDataSetChanged();
                // Moves the profession spinner back to no choice, whose handler clears currentPro
                // instead of requesting, so a company change on its own sends no order request.
                mSpPro.setSelection(prolist.size());
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        mSpPro.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Only a real profession triggers getOrderInfo; going back to no choice clears
                // currentPro and leaves the last table on screen.
                if (position == prolist.size()) {
                    currentPro = null;
                } else {
                    currentPro = prolist.get(position).getProfession();
                    getOrderInfo();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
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
        getInitialData();
    }

    @Override
    public void onScrollChanged(HScrollView scroll, int x, int y, int oldx, int oldy) {
        // Copies the offset of whichever horizontal view moved to the other, keeping header
        // columns over body columns.
        if (scroll == mItemRoom) {
            mTimeItem.scrollTo(x, y);
        } else if (scroll == mTimeItem) {
            mItemRoom.scrollTo(x, y);
        }
    }

    /**
     * 左右滑动监听
     */
    private GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Reports a gesture as horizontal when it moves farther sideways than up or down:
            // distanceX 12 against distanceY 5 gives true, while 3 against 10 gives false.
            return Math.abs(distanceX) > Math.abs(distanceY);
        }
    };

    private void initHeader() {
        mItemRoom = new HScrollView(getActivity(), mGestureDetector);
        mItemRoom.setListener(this);
        VLayout = new LinearLayout(getActivity());
        VLayout.setOrientation(LinearLayout.VERTICAL);
        mItemRoom.addView(VLayout);

        // 下半部分表格
        mVertical = new ScrollView(getActivity());
        mVertical.setVerticalScrollBarEnabled(false);
        hlayout = new LinearLayout(getActivity());
        vlayout = new LinearLayout(getActivity());
        vlayout.setOrientation(LinearLayout.VERTICAL);
        hlayout.addView(vlayout);
        // vlayout goes in first so the area column sits at the left, outside the horizontal
        // scroll, and moves only vertically with its rows.
        hlayout.addView(mItemRoom);
        mVertical.addView(hlayout);

        // 上半页的静止表头和本效果本质和下半页表头一样
        tophlayout = new LinearLayout(getActivity());
        mTimeItem = new HScrollView(getActivity(), mGestureDetector);
        mTimeItem.setListener(this);
        mTimeItem.addView(LayoutInflater.from(getActivity()).inflate(R.layout.header_fragment_dwview_company_body, null));
        // The fixed first header cell sits outside mTimeItem, matching the fixed area column
        // below.
        tophlayout.addView(LayoutInflater.from(getActivity()).inflate(R.layout.header_fragment_dwview_company_first, null));
        tophlayout.addView(mTimeItem);
        // The header is added before the vertical scroll view and outside it, so it stays above
        // the rows while they scroll.
        mContain.addView(tophlayout);
        mContain.addView(mVertical);
    }

    private void getInitialData() {
        // The host must be a BaseActivity, whose progress and toast helpers both callbacks use.
        final BaseActivity activity = (BaseActivity) getActivity();
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<>(activity);
        }
        activity.showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题数据", false);
        GetInitialDataRequest request = new GetInitialDataRequest();
        request.setRegionId(mOrderStatistics.getRegionId());
        request.setDate(date);
        mIsRequesing1 = true;
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, METHOD_NAME1, request, TIMEOUT_MILSECONDS_RQINDEXGRID, new BMDPBaseResponseListener(mWeakActivity) {
            @Override
            public void onSuccess(CommMsgResponse result) {
                mIsRequesing1 = false;
                GetInitialDataResponse response = (GetInitialDataResponse) result;
                if (response.isServiceFlag()) {
                    // Appends in place so the adapter's shared list sees the companies; the shown
                    // code runs this request once, from initAction.
                    List<CompanyInfo> list = response.getCompanyList();
                    for (CompanyInfo entity : list) {
                        companylist.add(entity);
                    }
                    companyAdapter.notifyDataSetChanged();
                    // Leaves the company spinner on no choice after loading, so nothing more is
                    // requested until the user picks a company.
                    mSpCompany.setSelection(companylist.size());
                } else {
                    // With a false service flag the server's message is shown and the company list
                    // is left unchanged.
                    Toast.makeText(activity, response.getServiceMessage(), Toast.LENGTH_SHORT).show();
                }
                if (!mIsRequesing1) {
                    activity.dismissProgress();
                }
            }

            @Override
            public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                // Failure clears the flag and dismisses progress as the success path does, then
                // shows the message.
                mIsRequesing1 = false;
                if (!mIsRequesing1) {
                    activity.dismissProgress();
                }
                activity.infoToast(msg, Toast.LENGTH_SHORT, true);
            }
        }, false, null);
    }

    private void getOrderInfo() {
        final BaseActivity activity = (BaseActivity) getActivity();
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<>(activity);
        }
        // Returns with a toast before any progress dialog or request when the company or
        // profession is null or empty.
        if (currentCompany == null || currentCompany.equals("")) {
            Toast.makeText(activity, "请选择公司", Toast.LENGTH_SHORT).show();
            return;
        }
        if (currentPro == null || currentPro.equals("")) {
            Toast.makeText(activity, "请选择专业", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题数据", false);
        GetOrderInfoRequest request = new GetOrderInfoRequest();
        request.setRegionId(mOrderStatistics.getRegionId());
        request.setDate(date);
        request.setCompany(currentCompany);
        request.setProfession(currentPro);
        // Both columns are cleared together before the request, so stale rows are gone even if it
        // fails and the two columns stay matched row for row.
        vlayout.removeAllViews();
        VLayout.removeAllViews();
        mIsRequesing2 = true;
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, METHOD_NAME2, request, TIMEOUT_MILSECONDS_RQINDEXGRID, new BMDPBaseResponseListener(mWeakActivity) {
            @Override
            public void onSuccess(CommMsgResponse result) {
                mIsRequesing2 = false;
                GetOrderInfoResponse response = (GetOrderInfoResponse) result;
                if (response.isServiceFlag()) {
                    List<OrderInfo> list = response.getDataList();
                    for (OrderInfo entity : list) {
                        // Each order adds one area cell to the fixed column and one body row of
                        // type, total and the four on-time and overtime counts, in the same pass
                        // so row i of both lines up.
                        View topItem = inflater.inflate(R.layout.item_fragment_dwview_company_first, null);
                        TextView area = (TextView) topItem.findViewById(R.id.item_fragment_dwview_company_first_area);
                        area.setText(""+entity.getAreaName());
                        View view = inflater.inflate(R.layout.item_fragment_dwview_company_list, null);
                        TextView areastatusname = (TextView) view.findViewById(R.id.item_fragment_dwview_company_list_type);
                        areastatusname.setText(""+entity.getOrderType());
                        TextView statusname = (TextView) view.findViewById(R.id.item_fragment_dwview_company_list_total);
                        statusname.setText(""+entity.getTotal());
                        TextView status = (TextView) view.findViewById(R.id.item_fragment_dwview_company_list_actcs);
                        status.setText(""+entity.getActiveOvertime());
                        TextView updatetime = (TextView) view.findViewById(R.id.item_fragment_dwview_company_list_actwcs);
                        updatetime.setText(""+entity.getActiveOntime());
                        TextView area3 = (TextView) view.findViewById(R.id.item_fragment_dwview_company_list_gccs);
                        area3.setText(""+entity.getFileOvertime());
                        TextView type3 = (TextView) view.findViewById(R.id.item_fragment_dwview_company_list_gcwcs);
                        type3.setText(""+entity.getFileOntime());
                        vlayout.addView(topItem);
                        // 下半部分内容
                        VLayout.addView(view);
                    }
                } else {
                    Toast.makeText(activity, response.getServiceMessage(), Toast.LENGTH_SHORT).show();
                }
                if (!mIsRequesing2) {
                    activity.dismissProgress();
                }
            }

            @Override
            public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                mIsRequesing2 = false;
                if (!mIsRequesing2) {
                    activity.dismissProgress();
                }
                activity.infoToast(msg, Toast.LENGTH_SHORT, true);
            }
        }, false, null);
    }

}
