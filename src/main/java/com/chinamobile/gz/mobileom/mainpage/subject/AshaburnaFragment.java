/*
 * Loads three special-topic records for the user's region, draws them on three cards and opens a
 * detail screen when a card is tapped. The stored region id is read first, and a request starts on
 * the first load and each time the fragment is shown again. The success callback fills the cards
 * by list position: the first and third records become bar columns through setBarView, and the
 * second becomes plain text. Each card keeps its record as its view tag, which the click handler
 * passes on in an Intent.
 */
package com.chinamobile.gz.mobileom.mainpage.subject;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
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
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.indicator.pojo.SpecialTopicInfo;
import com.welrarix.bmdp.indicator.pojo.SpecialTopicRequest;
import com.welrarix.bmdp.indicator.service.IindicatorService;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.welrarix.chartlibrary.DPieView;
import com.welrarix.chartlibrary.charts.SeriesItem;
import com.welrarix.chartlibrary.events.DEvent;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.statistics.activity.SpecialStatisticsMainActivity;
import com.chinamobile.gz.mobileom.statistics.po.Constant;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AshaburnaFragment extends BaseBmdpFragment {
	/** 接口名称 */
	private static final String METHOD_NAME = "getSpecialTopicInfo";
	/** 默认超时 */
	private final static int TIMEOUT_MILSECONDS_RQINDEXGRID = 30 * 1000;
	
	/**
	 * Stays null when no region object is stored, and is then sent as the area id unchanged.
	 */
	private String mUserRegionId;
	
	/**
	 * Each card's tag is set to the record drawn on it, so a tap before data arrives finds a null
	 * tag and does nothing.
	 */
	@BindView(R.id.boco_tap_d_01)
    CardView bocoTapD01;
    @BindView(R.id.boco_tap_d_02)
    CardView bocoTapD02;
    @BindView(R.id.boco_tap_d_03)
    CardView bocoTapD03;
    /**
     * Pairs of column and label: setBarView scales the column's height and lifts the label above
     * it by the same amount.
     */
    @BindView(R.id.boco_column_d1_1sp)
    View bocoColumnD11sp;
    @BindView(R.id.boco_tv_d1_1current)
    TextView bocoTvD11current;
    @BindView(R.id.boco_column_d1_2sp)
    View bocoColumnD12sp;
    @BindView(R.id.boco_tv_d1_2current)
    TextView bocoTvD12current;
    @BindView(R.id.boco_column_d1_3sp)
    View bocoColumnD13sp;
    @BindView(R.id.boco_tv_d1_3current)
    TextView bocoTvD13current;
    @BindView(R.id.boco_column_d1_4sp)
    View bocoColumnD14sp;
    @BindView(R.id.boco_tv_d1_4current)
    TextView bocoTvD14current;
    @BindView(R.id.boco_column_d1_5sp)
    View bocoColumnD15sp;
    @BindView(R.id.boco_tv_d1_5current)
    TextView bocoTvD15current;
    @BindView(R.id.boco_tv_d1_1time)
    TextView bocoTvD11time;
    @BindView(R.id.boco_tv_d1_2time)
    TextView bocoTvD12time;
    @BindView(R.id.boco_tv_d1_3ime)
    TextView bocoTvD13ime;
    @BindView(R.id.boco_tv_d1_4time)
    TextView bocoTvD14time;
    @BindView(R.id.boco_tv_d1_5time)
    TextView bocoTvD15time;
    /**
     * Filled with raw strings from the second record, with no number parsing.
     */
    @BindView(R.id.boco_tv_d2_01)
    TextView bocoTvD201;
    @BindView(R.id.boco_tv_d2_02)
    TextView bocoTvD202;
    @BindView(R.id.boco_tv_d2_03)
    TextView bocoTvD203;
    @BindView(R.id.boco_column_d3_1sp)
    View bocoColumnD31sp;
    @BindView(R.id.boco_tv_d3_1current)
    TextView bocoTvD31current;
    @BindView(R.id.boco_column_d3_2sp)
    View bocoColumnD32sp;
    @BindView(R.id.boco_tv_d3_2current)
    TextView bocoTvD32current;
    @BindView(R.id.boco_column_d3_3sp)
    View bocoColumnD33sp;
    @BindView(R.id.boco_tv_d3_3current)
    TextView bocoTvD33current;
    @BindView(R.id.boco_column_d3_4sp)
    View bocoColumnD34sp;
    @BindView(R.id.boco_tv_d3_4current)
    TextView bocoTvD34current;
    @BindView(R.id.boco_column_d3_5sp)
    View bocoColumnD35sp;
    @BindView(R.id.boco_tv_d3_5current)
    TextView bocoTvD35current;
    @BindView(R.id.boco_tv_d3_1time)
    TextView bocoTvD31time;
    @BindView(R.id.boco_tv_d3_2time)
    TextView bocoTvD32time;
    @BindView(R.id.boco_tv_d3_3ime)
    TextView bocoTvD33ime;
    @BindView(R.id.boco_tv_d3_4time)
    TextView bocoTvD34time;
    @BindView(R.id.boco_tv_d3_5time)
    TextView bocoTvD35time;
    
	/**
	 * Created on the first request only and reused by later requests and their listeners.
	 */
	private WeakReference<BaseActivity> mWeakActivity;
    
    /**
     * Upper end of every pie series range built in setPieView.
     */
    private final float mSeriesMax = 100f;
    
    /**
     * Set true just before a request and false again in both callbacks, before the progress dialog
     * is dismissed.
     */
    private boolean mIsRequesing = false;
    /**
     * Pattern "0" prints whole numbers (12.6 gives "13"), while "###.##" keeps up to two decimals
     * (87.456 gives "87.46") and is used for the two rate labels.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0");
    private DecimalFormat decimalFormat1 = new DecimalFormat("###.##");
    
    
	@Override
	protected void initDataBeforeView() {
		super.initDataBeforeView();
        
        // Reads the saved region object stored under the key "regionInfo".
        RegionInfo userRegion = Share.getObject("regionInfo", RegionInfo.class);
        if (userRegion != null) {
            mUserRegionId = userRegion.getRegionId();
        }
	}
	
	@Override
	protected int setMainView() {
		return R.layout.fragment_ashaburna;
	}
	
	@Override
	protected void initView(View view) {
		super.initView(view);
		// The callbacks write to these bound views, so binding has to happen before any response
		// arrives.
		mUnbinder = ButterKnife.bind(this, view);
	}
	
	@Override
	protected void initAction() {
		super.initAction();
		// First load; each call to getSpecialTopicInfo starts a new request and shows the progress
		// dialog again.
		getSpecialTopicInfo();
	}

	@Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads whenever the fragment becomes visible again, not when it is hidden.
        if (!hidden) {
        	getSpecialTopicInfo();
        }
    }

	private void getSpecialTopicInfo() {
		// Assumes the host activity is a BaseActivity; its progress and toast methods are used by
		// both callbacks.
		final BaseActivity activity = (BaseActivity) getActivity();
        if (mWeakActivity == null) {
            mWeakActivity = new WeakReference<>(activity);
        }
        
        // The progress dialog stays up until onSuccess or onFail dismisses it.
        activity.showProgress(R.drawable.boco_animation_mobileprogress, "正在获取专题数据", false);
        SpecialTopicRequest param = new SpecialTopicRequest();
        param.setFlag("D1");
        param.setAreaId(mUserRegionId);
        mIsRequesing = true;
        BMDPRxRequest.rxRequest(mWeakActivity, IindicatorService.class, METHOD_NAME, param, TIMEOUT_MILSECONDS_RQINDEXGRID, new BMDPBaseResponseListener(mWeakActivity) {

            @Override
            public void onSuccess(CommMsgResponse result) {
            	mIsRequesing = false;
                // Records are taken by position 0, 1 and 2, so the server's list order decides
                // which card shows which record.
                if (result != null && result.getDataList() != null && !result.getDataList().isEmpty()) {
                    List<SpecialTopicInfo> specialTopicInfos = (ArrayList<SpecialTopicInfo>) result.getDataList();
                    if (specialTopicInfos != null && !specialTopicInfos.isEmpty()) {
                        // Each card has its own try block. A missing record
                        // (IndexOutOfBoundsException) or a missing or non-numeric value makes
                        // Float.valueOf throw, which stops only that card and leaves the others
                        // filled.
                        try {
                        	SpecialTopicInfo dataOne = specialTopicInfos.get(0);
                        	bocoTapD01.setTag(dataOne);
                            
                            Map<String, String> map = dataOne.getSpecialTopicMap();
                            
                            // Float.MIN_VALUE is the smallest positive float, so if every value is
                            // 0 the max stays above zero. Each 0 then falls into setBarView's
                            // "below max" branch and ends at minimum height. With values 5, 10 and
                            // 20, max is 20 and the 10 column gets half of the maximum height.
                            float _max = Float.MIN_VALUE;
                            for (Map.Entry<String, String> entry : map.entrySet()) {
                            	float _current = Float.valueOf(entry.getValue()).floatValue();
                                _max = Math.max(_max, _current);
                            }
                            
                            // Each column is tied to a fixed key, and every value in the map must
                            // parse as a float or the loop above throws first.
                            setBarView(bocoColumnD11sp, bocoTvD11current, Float.valueOf(map.get("待接单数量")), _max);
                            setBarView(bocoColumnD12sp, bocoTvD12current, Float.valueOf(map.get("待出发数量")), _max);
                            setBarView(bocoColumnD13sp, bocoTvD13current, Float.valueOf(map.get("待到达数量")), _max);
                            setBarView(bocoColumnD14sp, bocoTvD14current, Float.valueOf(map.get("正在处理数量")), _max);
                            setBarView(bocoColumnD15sp, bocoTvD15current, Float.valueOf(map.get("待审批数量")), _max);
                        } catch (Exception e) {
                        }
                        
                        try {
                        	// The second record only fills text; a missing key passes null to
                        	// setText.
                        	SpecialTopicInfo dataTwo = specialTopicInfos.get(1);
                        	bocoTapD02.setTag(dataTwo);
                            Map<String, String> map = dataTwo.getSpecialTopicMap();
                            bocoTvD201.setText(map.get("标配人数"));
                            bocoTvD202.setText(map.get("实配人数"));
                            bocoTvD203.setText(map.get("适配率"));
                        } catch (Exception e) {
                        }
                        
                        try {
                        	SpecialTopicInfo dataThree = specialTopicInfos.get(2);
                        	bocoTapD03.setTag(dataThree);
                        	Map<String, String> map = dataThree.getSpecialTopicMap();
                        	// 比率不参与最大值计算，按百分制显示
                        	float _max = Float.MIN_VALUE;
                            for (Map.Entry<String, String> entry : map.entrySet()) {
                            	if (!entry.getKey().equals("巡检制定率") && !entry.getKey().equals("巡检完成率")) {
                            		float _current = Float.valueOf(entry.getValue()).floatValue();
                                    _max = Math.max(_max, _current);
								}
                            }
                            
                            setBarView(bocoColumnD31sp, bocoTvD31current, Float.valueOf(map.get("应制定巡检量")), _max);
                            setBarView(bocoColumnD32sp, bocoTvD32current, Float.valueOf(map.get("实际制定量")), _max);
                            setBarView(bocoColumnD33sp, bocoTvD33current, Float.valueOf(map.get("实际巡检量")), _max);
                            // Rates are scaled against 100 instead of the counted max, so 85 fills
                            // 85% of the column height and anything above 100 is drawn at full
                            // height.
                            setBarView(bocoColumnD34sp, bocoTvD34current, Float.valueOf(map.get("巡检制定率")), 100);
                            setBarView(bocoColumnD35sp, bocoTvD35current, Float.valueOf(map.get("巡检完成率")), 100);
                        } catch (Exception e) {
                        }
                    }
                }
                if (!mIsRequesing) {
                	activity.dismissProgress();
                }
            }

            @Override
            public void onFail(String errorMsg, boolean showRetryButton, SweetAlertDialog.OnSweetClickListener retryClickListener) {
                mIsRequesing = false;
                if (!mIsRequesing) {
                	activity.dismissProgress();
                }
                // Shows the failure message from the listener as a short toast after the dialog is
                // dismissed.
                activity.infoToast(errorMsg, Toast.LENGTH_SHORT, true);
            }
        }, false, null);
    }
	
	/**
	 * Each map needs a "color" string that Color.parseColor accepts and a Float under "value".
	 * Every entry adds a series ranging from 0 to mSeriesMax and an event that animates it to that
	 * value after a 1000 ms delay.
	 */
	private void setPieView(DPieView pv, List<HashMap<String, Object>> seriesArray) {
        for (Map<String, Object> dataMap : seriesArray) {
            SeriesItem seriesItem = new SeriesItem.Builder(Color.parseColor(((String) dataMap.get("color"))))
                    .setCapRounded(false).setRange(0, mSeriesMax, 0).setInitialVisibility(true).build();

            int seriesIndex = pv.addSeries(seriesItem);

            DEvent event = new DEvent.Builder(((Float) dataMap.get("value"))).setIndex(seriesIndex).setDelay(1000).build();
            pv.addEvent(event);
        }
    }
    
    /**
     * Height rules: above max gives full height, below max gives a proportional height, and an
     * equal value gives full height, or minimum height when both are 0. For example, with a 200 px
     * maximum, value 3 and max 12 give 200*3/12 = 50 px. Any result truncated to 0 is raised to
     * the minimum height, so a bar never disappears.
     */
    private void setBarView(View spView, @Nullable TextView tvCurrent, float cuValue, float maxValue) {
        int spViewMaxHeight = 0;
        int spViewMinHeight = 0;

        spViewMinHeight = getResources().getDimensionPixelSize(R.dimen.boco_minheight_column);
        spViewMaxHeight = getResources().getDimensionPixelSize(R.dimen.boco_maxheight_column);
        
        // The cast requires the column and label to sit inside a FrameLayout, or a
        // ClassCastException is thrown.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) spView.getLayoutParams();
        if (cuValue > maxValue) {
            lp.height = spViewMaxHeight;
        } else if (cuValue < maxValue) {
            lp.height = (int) (spViewMaxHeight * cuValue / maxValue);
        } else {
            if (cuValue == 0){
                lp.height = spViewMinHeight;
            }else {
                lp.height = spViewMaxHeight;
            }
        }
        if (lp.height == 0){
            lp.height = spViewMinHeight;
        }
        spView.setLayoutParams(lp);
        if (tvCurrent != null) {
            FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) tvCurrent.getLayoutParams();
            // A bottom margin equal to the bar height places the label just above the top of the
            // bar.
            lp2.setMargins(0, 0, 0, lp.height);
            tvCurrent.setLayoutParams(lp2);
            // Identity of the view chooses the format: the two rate labels keep decimals, while
            // all counts are rounded to whole numbers.
            if (tvCurrent.equals(bocoTvD34current) || tvCurrent.equals(bocoTvD35current)) {
            	tvCurrent.setText(decimalFormat1.format(cuValue) + "");
			}else {
				tvCurrent.setText(decimalFormat.format(cuValue) + "");
			}
        }
    }

	/**
	 * All three cards share one handler, which forwards whatever record is stored in the tapped
	 * card's tag.
	 */
	@OnClick({R.id.boco_tap_d_01, R.id.boco_tap_d_02, R.id.boco_tap_d_03})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.boco_tap_d_01:
            case R.id.boco_tap_d_02:
            case R.id.boco_tap_d_03:
                goNext(view.getTag());
                break;
        }
    }
	
	private void goNext(Object obj) {
        // The instanceof check also rejects a null tag, so taps before a successful load open
        // nothing.
        if (obj instanceof SpecialTopicInfo) {
        	Intent intent = new Intent(getContext(), SpecialStatisticsMainActivity.class);
        	intent.putExtra(Constant.SPECIALTOPIC_INFO, (SpecialTopicInfo) obj);
        	startActivity(intent);
        }
    }
}
