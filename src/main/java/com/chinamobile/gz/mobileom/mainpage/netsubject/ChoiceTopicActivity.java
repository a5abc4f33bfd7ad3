/*
 * Shows a topic screen with three swipeable pages of network data and a list of surveys to pick
 * from. The intent's title and type extras drive it: the title goes on the title bar, and the type
 * goes into both requests. getSurvey fills the survey list, either at once for type "4" or on each
 * search-button tap using the chosen region and the search text. Tapping a survey calls
 * getNetworkInfo with its scene name, and the response's three lists are spread across the three
 * fragments by pager position. Both requests share mWeakActivity, the progress dialog and the
 * mIsRequesing flag.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.GetNetworkInfoRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetNetworkInfoResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetSurveyRequest;
import com.welrarix.bmdp.alarmIntegration.entity.Survey;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.mainpage.netsubject.adapter.ChoiceRegionAdapter;
import com.chinamobile.gz.mobileom.mainpage.netsubject.adapter.NetFragmentAdapter;
import com.chinamobile.gz.mobileom.mainpage.netsubject.fragmen.BusinessFragment;
import com.chinamobile.gz.mobileom.mainpage.netsubject.fragmen.PhotoFragment;
import com.chinamobile.gz.mobileom.mainpage.netsubject.fragmen.QualityFragment;
import com.chinamobile.gz.mobileom.mainpage.netsubject.uitls.TabLayoutUtils;
import com.chinamobile.gz.mobileom.mainpage.netsubject.uitls.TimeUtls;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChoiceTopicActivity extends BaseActivity {

    @Override
    protected boolean isSwipeBackEnable() {
        // Returning false opts this screen out of the base activity's swipe-back behaviour.
        return false;
    }

    @Override
    protected int setMainView() {
        return R.layout.activity_choice_topic;
    }

    @BindView(R.id.boco_tl_netview_gx_rt)
    TabLayout bocoTlNetviewGxRt;
    @BindView(R.id.boco_vp_netview_gx_rt)
    ViewPager bocoVpNetviewGxRt;
    @BindView(R.id.boco_tv_region)
    TextView bocoTvRegion;
    @BindView(R.id.boco_ed_search)
    EditText bocoEdSearch;
    @BindView(R.id.boco_list_view)
    ListView bocoListView;
    @BindView(R.id.boco_iv_search)
    ImageView bocoIvSearch;
    @BindView(R.id.boco_choice_header)
    View bocoChoiceHeader;

    /**
     * Tab titles, in the same order as the fragments added in initDataBeforeView; positions 0, 1
     * and 2 must keep matching PhotoFragment, QualityFragment and BusinessFragment, because
     * getNetworkInfo casts adapter items by position.
     */
    private static final String[] TABS_PROGRAM = new String[]{"网络规模", "网络质量", "业务规模"};// Tab表头数据
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Intent extra keys; a launcher must supply TYPE, since initDataAfterView calls equals on
     * mType and would throw NullPointerException if it were null.
     */
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    private NetFragmentAdapter mNetFragmentAdapter;
    private ChoiceRegionAdapter mChoiceRegionAdapter;
    private String mTitle;
    private String mType;

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        mTitle = getIntent().getStringExtra(TITLE);
        mType = getIntent().getStringExtra(TYPE);

        // The order of these adds fixes each fragment's pager position and tab.
        fragments.add(new PhotoFragment());
        fragments.add(new QualityFragment());
        fragments.add(new BusinessFragment());
        // 为mTabLayout添加tab名称
        mNetFragmentAdapter = new NetFragmentAdapter(getSupportFragmentManager(), TABS_PROGRAM, fragments);

        // Built on the initial empty mSurveyList; instance field initializers have already run by
        // now even though that field is declared further down. getSurvey later swaps in new lists
        // through setmList.
        mChoiceRegionAdapter = new ChoiceRegionAdapter(this, mSurveyList);

    }

    @Override
    protected void initView() {
        super.initView();
        mUnbinder = ButterKnife.bind(this);
        // Posted to the view's message queue so the indicator is adjusted after the current layout
        // pass rather than before the tabs have sizes.
        bocoTlNetviewGxRt.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtils.setIndicator(bocoTlNetviewGxRt, 10, 10);
            }
        });
        // mTabLayout设置tab
        for (int i = 0; i < TABS_PROGRAM.length; i++) {
            // === 设置tab内容 === //
            // addTab参数2代表默认tab
            bocoTlNetviewGxRt.addTab(bocoTlNetviewGxRt.newTab().setText(TABS_PROGRAM[i]), i == 0);
        }

        // A limit of 2 with three pages keeps every page alive once created, so getNetworkInfo can
        // reach all three fragments while only one is visible.
        bocoVpNetviewGxRt.setOffscreenPageLimit(2);
        bocoVpNetviewGxRt.setAdapter(mNetFragmentAdapter);
        bocoTlNetviewGxRt.setupWithViewPager(bocoVpNetviewGxRt);
        bocoTvRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A fresh popup is built on each tap. Inflating with a null parent drops the
                // root's layout params, so the 400 by 600 pixel window size below decides the
                // size.
                View popupView = getLayoutInflater().inflate(R.layout.boco_popupwindow, null);
                final PopupWindow window = new PopupWindow(popupView, 400, 600);
                // The background drawable, together with focusable and outside-touchable, lets a
                // tap outside the popup or the back key dismiss it.
                window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
                window.setFocusable(true);//获取焦点
                window.setOutsideTouchable(true);//设置窗口外可点击
                window.update();
                // Anchored under the region label and shifted 20 px down.
                window.showAsDropDown(bocoTvRegion, 0, 20);

                ListView lsvMore = (ListView) popupView.findViewById(R.id.lsvMore);

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(ChoiceTopicActivity.this, android.R.layout.simple_list_item_1, datas);
                lsvMore.setAdapter(adapter);
                lsvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The list is backed by datas itself, so position i indexes it directly.
                        // The chosen name becomes the region text that getSurvey sends.
                        String s = datas[i];
                        bocoTvRegion.setText(s);
                        window.dismiss();
                    }
                });

            }
        });
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        mTitleBar.setTitle(mTitle);
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();

        bocoListView.setAdapter(mChoiceRegionAdapter);

        bocoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each row is a Survey, and its scene name is the key for the detail request.
                Survey item = (Survey) mChoiceRegionAdapter.getItem(i);
                String sceneName = item.getSceneName();

                getNetworkInfo(sceneName);
            }
        });

        // Type "4" hides the region and search header and loads surveys immediately with no region
        // or search text. Any other type shows the header and waits for the search button.
        if (mType.equals("4")) {
            bocoChoiceHeader.setVisibility(View.GONE);
            getSurvey();

        } else {
            bocoChoiceHeader.setVisibility(View.VISIBLE);
            bocoIvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getSurvey();
                }
            });
        }

    }


    /**
     * Region choices for the popup; the selected entry is copied into bocoTvRegion's text.
     */
    private String[] datas = {"贵阳", "遵义", "安顺", "黔南", "铜仁", "黔东南", "六盘水", "黔西南", "毕节", "贵安"};
    private String mUserRegionId;
    private WeakReference<BaseActivity> mWeakActivity;


    /**
     * Set before each request and cleared in every callback before the progress dialog is
     * dismissed.
     */
    private boolean mIsRequesing = false;
    private List<Survey> mSurveyList = new ArrayList<>();
    private static final String METHOD_NAME = "getSurvey";
    /**
     * 30 * 1000 = 30000 ms, the timeout passed to both requests.
     */
    private static final int TIMEOUT_MILSECONDS_RQINDEXGRID = 30 * 1000;

    private static final String METHOD_NAME_1 = "getNetworkInfo";

    private void getSurvey() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Created lazily on first use and then reused by both request methods, so the request
        // layer holds the activity only through a weak reference.
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<BaseActivity>(this);
        }
        // Shows a progress dialog that both callbacks of this request dismiss.
        showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题数据", false);
        GetSurveyRequest getSurveyRequest = new GetSurveyRequest();


        // Region and search text are sent only outside type "4", matching the hidden header. The
        // region is whatever the label shows at this moment.
        if (!mType.equals("4")) {
            getSurveyRequest.setRegion(bocoTvRegion.getText().toString());
            getSurveyRequest.setInfo(bocoEdSearch.getText().toString());
        }
        getSurveyRequest.setType(mType);

        mIsRequesing = true;
        // Captured so the anonymous listener can call the activity's dismissProgress and
        // infoToast.
        final BaseActivity activity = this;
        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, METHOD_NAME, getSurveyRequest,
                TIMEOUT_MILSECONDS_RQINDEXGRID, new BMDPBaseResponseListener(mWeakActivity) {

                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        mIsRequesing = false;
                        // A null or empty result clears the list on screen. A non-empty
                        // one replaces it outright, with no merging.
                        if (result != null && result.getDataList() != null && !result.getDataList().isEmpty()) {
                            mSurveyList = result.getDataList();
                            mChoiceRegionAdapter.setmList(mSurveyList);
                        } else {
                            mSurveyList = new ArrayList<Survey>();
                            mChoiceRegionAdapter.setmList(mSurveyList);
                        }
                        if (!mIsRequesing) {

                            activity.dismissProgress();
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        mIsRequesing = false;
                        if (!mIsRequesing) {

                            activity.dismissProgress();
                        }
                        activity.infoToast(msg, Toast.LENGTH_SHORT, true);
                    }

                }, false, null);
    }


    private void getNetworkInfo(final String sceneName) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<BaseActivity>(this);
        }
        showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题详细数据", false);
        GetNetworkInfoRequest getNetworkInfoRequest = new GetNetworkInfoRequest();

        // Today's date is formatted as yyyy-MM-dd and passed to TimeUtls.getSpecifiedDayBefore,
        // and its result becomes the request date.
        getNetworkInfoRequest.setDate(TimeUtls.getSpecifiedDayBefore(df.format(new Date())));

        getNetworkInfoRequest.setType(mType);
        getNetworkInfoRequest.setSceneName(sceneName);

        mIsRequesing = true;
        final BaseActivity activity = this;

        BMDPRxRequest.rxRequest(mWeakActivity, IGuizhouAlarmService.class, METHOD_NAME_1, getNetworkInfoRequest,
                TIMEOUT_MILSECONDS_RQINDEXGRID, new BMDPBaseResponseListener(mWeakActivity) {

                    @Override
                    public void onSuccess(CommMsgResponse res) {
                        mIsRequesing = false;
                        if (!mIsRequesing) {

                            activity.dismissProgress();
                        }
                        // Each of the response's three lists is handled separately. A null or
                        // empty list leaves that page's current data untouched.
                        GetNetworkInfoResponse result = (GetNetworkInfoResponse) res;
                        if (result != null && result.getNetworkSizeList() != null
                                && !result.getNetworkSizeList().isEmpty()) {

                            // Cast by position, which relies on the adapter's item order matching
                            // the fragments list. This page also receives reserved1 from the
                            // response, while the other two pages get the scene name.
                            PhotoFragment fragment = (PhotoFragment) mNetFragmentAdapter.getItem(0);

                            // A fragment that is not attached to the activity is skipped, so the
                            // data for that page is dropped rather than queued.
                            if (fragment.isAdded()) {
                                fragment.setDataList(result.getNetworkSizeList(), result.getReserved1());
                            }

                        }
                        if (result != null && result.getNetworkQualityList() != null && !result.getNetworkQualityList().isEmpty()) {
                            QualityFragment fragment = (QualityFragment) mNetFragmentAdapter.getItem(1);
                            if (fragment.isAdded()) {
                                fragment.setDataList(result.getNetworkQualityList(), sceneName);

                            }
                        }

                        if (result != null && result.getBusinessScaleList() != null && !result.getBusinessScaleList().isEmpty()) {
                            BusinessFragment fragment = (BusinessFragment) mNetFragmentAdapter.getItem(2);
                            if (fragment.isAdded()) {
                                // BusinessFragment is the only page that also gets the type.
                                fragment.setDataList(result.getBusinessScaleList(), sceneName, mType);
                            }
                        }

                    }

                    @Override
                    public void onFail(String failMsg, boolean goRetry, SweetAlertDialog.OnSweetClickListener retryListener) {

                        // Same failure handling as in getSurvey: the dialog closes, a short toast
                        // shows the message, and no page is changed.
                        mIsRequesing = false;
                        if (!mIsRequesing) {

                            activity.dismissProgress();
                        }
                        activity.infoToast(failMsg, Toast.LENGTH_SHORT, true);


                    }

                }, false, null);
    }


}
