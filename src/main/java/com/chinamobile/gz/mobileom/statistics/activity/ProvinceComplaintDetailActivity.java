/*
 * Shows this week's province-wide complaint counts for one indicator as two collapsible tables: a
 * per-city breakdown and a per-city TOP list with three ranked entries. The indicator name and
 * link condition arrive as intent extras in initDataBeforeView. initDataAfterView shows them as
 * headings, and getData sends them as the request's type and link condition. The success callback
 * hands the response to showData, which picks the column set and row entity type by matching the
 * indicator name against six fixed labels. Tapping either heading row toggles its table between
 * visible and gone and swaps that row's icon.
 */
package com.chinamobile.gz.mobileom.statistics.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.GetWeekComplaintsRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetWeekComplaintsResponse;
import com.welrarix.bmdp.alarmIntegration.entity.InternetServices;
import com.welrarix.bmdp.alarmIntegration.entity.NewsServices;
import com.welrarix.bmdp.alarmIntegration.entity.OtherServices;
import com.welrarix.bmdp.alarmIntegration.entity.SetoffServices;
import com.welrarix.bmdp.alarmIntegration.entity.TopInfo;
import com.welrarix.bmdp.alarmIntegration.entity.VoiceappreciationServices;
import com.welrarix.bmdp.alarmIntegration.entity.VoicebasicServices;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.statistics.adapter.ProvinceComplaintTableAdapter;
import com.chinamobile.gz.mobileom.statistics.po.Constant;
import com.chinamobile.gz.mobileom.statistics.po.TableData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ProvinceComplaintDetailActivity extends BaseBmdpActivity {
	
	@BindView(R.id.index_name)
    TextView indexName;//指标名
	@BindView(R.id.index_img)
    ImageView indexImg;//收缩图标
	@BindView(R.id.index_layout)
	RelativeLayout indexLayout;
	@BindView(R.id.index_tableView) 
	FixedHeaderTableView indexTableView;//table图
	
	@BindView(R.id.top_name)
	TextView topName;//指标名
	@BindView(R.id.top_img)
	ImageView topImg;//收缩图标
	@BindView(R.id.top_layout)
	RelativeLayout topLayout;
    @BindView(R.id.top_tableView)
    FixedHeaderTableView topTableView;//table图
    
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
	
	/**
	 * Holds the adapter last built by showData; each call replaces it, and after a full call it
	 * refers to the TOP table's adapter, because that table is filled last.
	 */
	private ProvinceComplaintTableAdapter mmsAdapter;	
	/**
	 * Read from the intent extras and passed unchanged as the request's link condition; stays null
	 * if the activity was started without extras.
	 */
	private String linkCondition;
	/**
	 * Used three ways: as heading text, as the request's type, and as the key showData matches to
	 * choose columns; a value matching none of the six labels leaves the index table without an
	 * adapter.
	 */
	private String indicaterName;//指标名
	
    @Override
    protected int setMainView() {
        return R.layout.boco_layout_province_complaint_detail;
    }
    
    @Override
    protected void initView() {
        super.initView();
        // Binds the annotated view fields through ProvinceComplaintDetailActivity_ViewBinding and
        // keeps the returned Unbinder in the inherited mUnbinder field.
        mUnbinder = ButterKnife.bind(this);
    }
    
    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        mTitleBar.setTitle("本周全省投诉量情况");
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();

        // Extras may be absent, in which case both fields keep their null defaults and the request
        // is sent with a null type and condition.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
        	linkCondition = mBundle.getString(Constant.LINK_CONDITION);
        	indicaterName = mBundle.getString(Constant.INDICATER_NAME);
        }
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        
        // Depends on initDataBeforeView having already filled indicaterName; if it is null, the
        // string concatenation on the next line shows the literal text null before the suffix.
        indexName.setText(indicaterName);
        topName.setText(indicaterName+"基站TOP");
        // The headings are set before the request starts; the tables are filled only later, from
        // the response callback.
        getData();

    }

    @Override
    protected void initAction() {
        super.initAction();
        
        // Each toggle reads the table's current visibility instead of keeping its own flag, so the
        // icon follows what is on screen: a hidden table gets the open icon and a shown one gets
        // the stop icon.
        indexLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (indexTableView.getVisibility() == View.VISIBLE) {
					indexTableView.setVisibility(View.GONE);
					indexImg.setBackgroundResource(R.drawable.boco_ic_open);
				} else{
					indexTableView.setVisibility(View.VISIBLE);
					indexImg.setBackgroundResource(R.drawable.boco_ic_stop);
				}
			}
		});
        
        topLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (topTableView.getVisibility() == View.VISIBLE) {
					topTableView.setVisibility(View.GONE);
					topImg.setBackgroundResource(R.drawable.boco_ic_open);
				} else{
					topTableView.setVisibility(View.VISIBLE);
					topImg.setBackgroundResource(R.drawable.boco_ic_stop);
				}
			}
		});
    }
    
    public void getData() {
        // The progress indicator shown here is dismissed at the start of both onSuccess and
        // onFail; a new callback path that skipped dismissProgress would leave it on screen.
        showProgress(R.drawable.boco_animation_mobileprogress, "正在加载...", false);
        
        GetWeekComplaintsRequest mRequest = new GetWeekComplaintsRequest();
        mRequest.setType(indicaterName);
        mRequest.setLinkCondition(linkCondition);
        
        Class<IGuizhouAlarmService> mServiceClass = IGuizhouAlarmService.class;
        // The same weak reference is handed to both the request call and the response listener.
        WeakReference<BaseActivity> mWeakActivity = new WeakReference<BaseActivity>(this);

        // Invokes the service method named getWeekComplaints on IGuizhouAlarmService with the
        // request, using Constant.TIMEOUT_MILILISECONDS as the timeout.
        BMDPRxRequest.rxRequest(mWeakActivity, mServiceClass, "getWeekComplaints", mRequest, Constant.TIMEOUT_MILILISECONDS, new BMDPBaseResponseListener(mWeakActivity) {
            @Override
            public void onSuccess(CommMsgResponse result) {
                ProvinceComplaintDetailActivity.this.dismissProgress();
                if (result != null) {
                	// The cast assumes any non-null result for this call is a
                	// GetWeekComplaintsResponse; another subtype would throw ClassCastException
                	// here.
                	GetWeekComplaintsResponse response = (GetWeekComplaintsResponse) result;
                	showData(response);
                	
                } else {//返回为null
                    // A null result is reported with a one-button alert that only closes itself;
                    // showData is not called, so parentLayout's visibility and both tables are
                    // left untouched.
                    ProvinceComplaintDetailActivity.this.showAlert(ProvinceComplaintDetailActivity.this, 0, "提示", "未获取到数据！", "确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }, false);
                }
            }

            @Override
            public void onFail(String msg, boolean isRetry, SweetAlertDialog.OnSweetClickListener retryLisener) {
                ProvinceComplaintDetailActivity.this.dismissProgress();
                // Dismisses the progress first, then leaves the message and the retry listener to
                // the base listener's handling.
                super.onFail(msg, isRetry, retryLisener);
            }
        }, false, null);
    }
    
    private void showData(GetWeekComplaintsResponse response){
    	// The container is made visible even if both lists below turn out null; in that case
    	// neither table gets a new adapter.
    	parentLayout.setVisibility(View.VISIBLE);
    	// Matching uses exact string equality against fixed labels, so the indicator extra must
    	// carry one of these six texts. In every branch the header array and the getters must keep
    	// the same order and count: here 11 headers and 11 values per row (city, eight 2G/4G fault
    	// kinds, two totals).
    	if ("互联网类业务".equals(indicaterName)) {
    		String[] fiveHeaders = {"地市","2G上网时出现断线","4G上网时出现断线","2G有信号但无法使用","4G有信号但无法使用","2G没有网络覆盖",
    				"4G没有网络覆盖","2G网速慢或网页无法打开","4G网速慢或网页无法打开","2G总量","4G总量"};
    		// Each branch reads the same getDataList as a list of the entity type that matches its
    		// indicator.
    		List<InternetServices> mList = response.getDataList();
    		// A null list skips this table entirely, while an empty list still installs an adapter
    		// with headers and no rows.
    		if (mList != null) {
				List<TableData> mTableData = new ArrayList<TableData>();
				// Each entity becomes one TableData row whose first cell is the city, with the
				// remaining cells in header order.
				for(int i=0;i<mList.size();i++){
					TableData tableData = new TableData();
					List<String> list = new ArrayList<String>();
					InternetServices mInfo = mList.get(i);
					list.add(mInfo.getRegion());
					list.add(mInfo.getBreak2G());
					list.add(mInfo.getBreak4G());
					list.add(mInfo.getUnavailable2G());
					list.add(mInfo.getUnavailable4G());
					list.add(mInfo.getNonetwork2G());
					list.add(mInfo.getNonetwork4G());
					list.add(mInfo.getSlowspeed2G());
					list.add(mInfo.getSlowspeed4G());
					list.add(mInfo.getTotle2G());
					list.add(mInfo.getTotle4G());
					tableData.setDataList(list);
					mTableData.add(tableData);
				}
    			// Every branch ends with the same four table calls: install the adapter, set
    			// custom text coloring with a comma argument, enable sideways scrolling, then
    			// refresh.
    			mmsAdapter = new ProvinceComplaintTableAdapter(this,fiveHeaders,mTableData);
	    		indexTableView.setAdapter(mmsAdapter);
	    		indexTableView.setCustomTextColor(true,",");
	    		indexTableView.setTransverseScroll(true);
	    		indexTableView.refreshTable();
			}
    	} else if ("话音基本业务".equals(indicaterName)) {
    		// Seven columns (city, five voice fault categories, total), matched one to one by the
    		// seven getters below.
    		String[] fiveHeaders = {"地市","网络覆盖","漫游障碍","通话质量","互联互通","其他话音基本业务","总量"};
    		List<VoicebasicServices> mList = response.getDataList();
    		if (mList != null) {
				List<TableData> mTableData = new ArrayList<TableData>();
				for(int i=0;i<mList.size();i++){
					TableData tableData = new TableData();
					List<String> list = new ArrayList<String>();
					VoicebasicServices mInfo = mList.get(i);
					list.add(mInfo.getRegion());
					list.add(mInfo.getNetworkCoverage());
					list.add(mInfo.getRoamingObstacle());
					list.add(mInfo.getCallQuality());
					list.add(mInfo.getInterconnection());
					list.add(mInfo.getOther());
					list.add(mInfo.getTotle());
					tableData.setDataList(list);
					mTableData.add(tableData);
				}
    			mmsAdapter = new ProvinceComplaintTableAdapter(this,fiveHeaders,mTableData);
	    		indexTableView.setAdapter(mmsAdapter);
	    		indexTableView.setCustomTextColor(true,",");
	    		indexTableView.setTransverseScroll(true);
	    		indexTableView.refreshTable();
			}
		} else if ("语音增值业务".equals(indicaterName)) {
			// Fourteen columns, matched by fourteen getters that run from region through total in
			// the same order.
			String[] fiveHeaders = {"地市","来电显示","呼叫转移","呼叫限制","呼叫等待","语音信箱","一卡双号","主被叫付费","会议电话","来电隐藏","语音短信","POC","其他增值业务","总量"};
			List<VoiceappreciationServices> mList = response.getDataList();
			if (mList != null) {
				List<TableData> mTableData = new ArrayList<TableData>();
				for(int i=0;i<mList.size();i++){
					TableData tableData = new TableData();
					List<String> list = new ArrayList<String>();
					VoiceappreciationServices mInfo = mList.get(i);
					list.add(mInfo.getRegion());
					list.add(mInfo.getCallDisplay());
					list.add(mInfo.getCallTransfer());
					list.add(mInfo.getCallRestriction());
					list.add(mInfo.getCallWaiting());
					list.add(mInfo.getVoiceMailbox());
					list.add(mInfo.getDoubleNumber());
					list.add(mInfo.getCallPay());
					list.add(mInfo.getConferenceCall());
					list.add(mInfo.getCallerHiding());
					list.add(mInfo.getMessage());
					list.add(mInfo.getPoc());
					list.add(mInfo.getOther());
					list.add(mInfo.getTotle());
					tableData.setDataList(list);
					mTableData.add(tableData);
				}
				mmsAdapter = new ProvinceComplaintTableAdapter(this,fiveHeaders,mTableData);
				indexTableView.setAdapter(mmsAdapter);
				indexTableView.setCustomTextColor(true,",");
				indexTableView.setTransverseScroll(true);
				indexTableView.refreshTable();
			}
		} else if ("消息类业务".equals(indicaterName)) {
			// Six columns; the getter order (intranet MMS, interconnected MMS, interconnected SMS,
			// intranet SMS) follows the header order exactly.
			String[] fiveHeaders = {"地市","点对点网内彩信","点对点互联彩信","点对点互联短信","点对点网内短信","总量"};
			List<NewsServices> mList = response.getDataList();
			if (mList != null) {
				List<TableData> mTableData = new ArrayList<TableData>();
				for(int i=0;i<mList.size();i++){
					TableData tableData = new TableData();
					List<String> list = new ArrayList<String>();
					NewsServices mInfo = mList.get(i);
					list.add(mInfo.getRegion());
					list.add(mInfo.getIntranetMMS());
					list.add(mInfo.getInterconnectedMMS());
					list.add(mInfo.getInterconnectedSMS());
					list.add(mInfo.getIntranetSMS());
					list.add(mInfo.getTotle());
					tableData.setDataList(list);
					mTableData.add(tableData);
				}
				mmsAdapter = new ProvinceComplaintTableAdapter(this,fiveHeaders,mTableData);
				indexTableView.setAdapter(mmsAdapter);
				indexTableView.setCustomTextColor(true,",");
				indexTableView.setTransverseScroll(true);
				indexTableView.refreshTable();
			}
		} else if ("集客业务".equals(indicaterName)) {
			// Seven columns: city, five kinds of dedicated line, and the total.
			String[] fiveHeaders = {"地市","语音专线","跨国数据专线","省内数据专线","跨省数据专线","互联网专线","总量"};
			List<SetoffServices> mList = response.getDataList();
			if (mList != null) {
				List<TableData> mTableData = new ArrayList<TableData>();
				for(int i=0;i<mList.size();i++){
					TableData tableData = new TableData();
					List<String> list = new ArrayList<String>();
					SetoffServices mInfo = mList.get(i);
					list.add(mInfo.getRegion());
					list.add(mInfo.getVoiceSpecialline());
					list.add(mInfo.getTransnationalData());
					list.add(mInfo.getProvincialData());
					list.add(mInfo.getCrossprovincialData());
					list.add(mInfo.getInternet());
					list.add(mInfo.getTotle());
					tableData.setDataList(list);
					mTableData.add(tableData);
				}
				mmsAdapter = new ProvinceComplaintTableAdapter(this,fiveHeaders,mTableData);
				indexTableView.setAdapter(mmsAdapter);
				indexTableView.setCustomTextColor(true,",");
				indexTableView.setTransverseScroll(true);
				indexTableView.refreshTable();
			}
		} else if ("其他基础通信".equals(indicaterName)) {
			// Only two columns: the city and the single count from getOtherBasic.
			String[] fiveHeaders = {"地市","其他基础通信"};
			List<OtherServices> mList = response.getDataList();
			if (mList != null) {
				List<TableData> mTableData = new ArrayList<TableData>();
				for(int i=0;i<mList.size();i++){
					TableData tableData = new TableData();
					List<String> list = new ArrayList<String>();
					OtherServices mInfo = mList.get(i);
					list.add(mInfo.getRegion());
					list.add(mInfo.getOtherBasic());
					tableData.setDataList(list);
					mTableData.add(tableData);
				}
				mmsAdapter = new ProvinceComplaintTableAdapter(this,fiveHeaders,mTableData);
				indexTableView.setAdapter(mmsAdapter);
				indexTableView.setCustomTextColor(true,",");
				indexTableView.setTransverseScroll(true);
				indexTableView.refreshTable();
			}
		} 
    	// The TOP table is filled for every indicator, including a name that matched no branch
    	// above, from getDataList2. Each row holds the city plus three ranked entries.
    	String[] fiveHeaders = {"地市","top1","top2","top3"};
    	List<TopInfo> mList = response.getDataList2();
    	if (mList != null) {
			List<TableData> mTableData = new ArrayList<TableData>();
			for(int i=0;i<mList.size();i++){
				TableData tableData = new TableData();
				List<String> list = new ArrayList<String>();
				TopInfo mInfo = mList.get(i);
				list.add(mInfo.getRegion());
				list.add(mInfo.getTop1());
				list.add(mInfo.getTop2());
				list.add(mInfo.getTop3());
				tableData.setDataList(list);
				mTableData.add(tableData);
			}
			// Reassigning mmsAdapter here replaces the field's reference to the adapter built for
			// the index table.
			mmsAdapter = new ProvinceComplaintTableAdapter(this,fiveHeaders,mTableData);
    		topTableView.setAdapter(mmsAdapter);
    		topTableView.setCustomTextColor(true,",");
    		topTableView.setTransverseScroll(true);
    		topTableView.refreshTable();
		}
    }
}
