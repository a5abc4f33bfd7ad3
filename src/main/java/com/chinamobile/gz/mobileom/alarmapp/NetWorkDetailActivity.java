/*
 * Shows one network element, received as the serialized "NeInfo" extra, across three tabbed
 * fragments and loads its alarm statistics in the background. onCreate builds the fragments, sets
 * tab visibility from the intent's "Type" extra, wires the radio group to switch fragments and
 * indicator views, and then starts download. The background step calls getGeneralAlarmStatics with
 * the element id, Type and "CellId". On success the returned list is stored in listAlarmInfo and
 * exposed through getListAlarmInfo. Until that task succeeds, listAlarmInfo stays null.
 */
package com.chinamobile.gz.mobileom.alarmapp;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmInfoRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmInfoResponse;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.alarm.AlarmInfo;
import com.welrarix.bmdp.core.pojo.resouce.NeInfo;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

public class NetWorkDetailActivity extends BaseFragmentActivity{
	private  NeInfo neInfo;
	private RadioGroup radiogroup_network;
	private RelativeLayout mRelativeLayout;
	private List<Fragment> listframent;
	/**
	 * Null until the first successful download; replaced by the response's list reference, not a
	 * copy.
	 */
	private List<AlarmInfo> listAlarmInfo;
	private View view1,view2,view3;
	private RadioButton rb_performance;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_networkdetail);
		SetBack();
		SetTitle("网元详情");
		radiogroup_network=(RadioGroup)findViewById(R.id.radiogroup_network);
		mRelativeLayout=(RelativeLayout)findViewById(R.id.relativelayout);
		view1=findViewById(R.id.view1);
		view2=findViewById(R.id.view2);
		view3=findViewById(R.id.view3);
		rb_performance=(RadioButton)findViewById(R.id.rb_performance);
		neInfo=(NeInfo) getIntent().getSerializableExtra("NeInfo");
		listframent=new ArrayList<Fragment>();
		listframent.add(new ResourcesFragment());
		listframent.add(new AlarmListFragment());
		listframent.add(new Performance_Fragment());
		// The order of fragments here fixes the indices 0, 1 and 2 that changeFragment receives in
		// the tab listener below.
		setFragments(listframent);
		changeFragment(0);
		// Types 1, 2 and 5 hide only the performance tab, and Type 6 hides the whole relative
		// layout instead. Any other value, including the default 0 when the extra is missing,
		// keeps the performance tab visible; for example, Type 3 shows all three tabs.
		if(getIntent().getIntExtra("Type", 0)==2||getIntent().getIntExtra("Type", 0)==1||getIntent().getIntExtra("Type", 0)==5){
			rb_performance.setVisibility(View.GONE);
		}
		else if(getIntent().getIntExtra("Type", 0)==6){//隐藏
			mRelativeLayout.setVisibility(View.GONE);
		}
		else{
			rb_performance.setVisibility(View.VISIBLE);
		}
		radiogroup_network.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId){
				case R.id.rb_resources:
					view1.setVisibility(View.VISIBLE);
					view2.setVisibility(View.INVISIBLE);
					// view3 is paired with the performance tab. It is GONE when that tab is hidden
					// so it takes no space, and otherwise INVISIBLE so the layout keeps its slot.
					if(getIntent().getIntExtra("Type", 0)==2||getIntent().getIntExtra("Type", 0)==1||getIntent().getIntExtra("Type", 0)==5){
						view3.setVisibility(View.GONE);
					}
					else{
						view3.setVisibility(View.INVISIBLE);
					}
					changeFragment(0);
					break;
				case R.id.rb_alarm:
					view1.setVisibility(View.INVISIBLE);
					view2.setVisibility(View.VISIBLE);
					if(getIntent().getIntExtra("Type", 0)==2||getIntent().getIntExtra("Type", 0)==1||getIntent().getIntExtra("Type", 0)==5){
						view3.setVisibility(View.GONE);
					}
					else{
						view3.setVisibility(View.INVISIBLE);
					}
					changeFragment(1);
					break;
				case R.id.rb_performance:
					view1.setVisibility(View.INVISIBLE);
					view2.setVisibility(View.INVISIBLE);
					view3.setVisibility(View.VISIBLE);
					changeFragment(2);
					break;
				}
			}
		});
		// Runs once per onCreate, so a recreated activity fetches the statistics again.
		download();
	}
	public List<AlarmInfo> getListAlarmInfo() {
		return listAlarmInfo;
	}

	public void setListAlarmInfo(List<AlarmInfo> listAlarmInfo) {
		this.listAlarmInfo = listAlarmInfo;
	}
	private void download(){
		AsyncTask<Void, String, GetAlarmInfoResponse> task=new AsyncTask<Void, String, GetAlarmInfoResponse>(){

			@Override
			protected void onPreExecute() {			
				progresssbar();
			}

			@Override
			protected GetAlarmInfoResponse doInBackground(Void... params) {
				GetAlarmInfoResponse Response=new GetAlarmInfoResponse();
				GetAlarmInfoRequest request=new GetAlarmInfoRequest();
				request.setNeId(neInfo.getNeId());
				// The integer extra is sent as text, so Type 5 becomes "5" and a missing extra
				// becomes "0".
				request.setType(String.valueOf(getIntent().getIntExtra("Type", 0)));
				request.setCellId(getIntent().getStringExtra("CellId"));
				try {
					// The client is initialised before each service lookup on this background
					// thread.
					ServiceUtils.initClient();

					Response = ServiceUtils
							.getBO(IGuizhouAlarmService.class).getGeneralAlarmStatics(request);

				} catch (UndeclaredThrowableException ex) {
					// A java.lang.reflect proxy throws UndeclaredThrowableException for undeclared
					// checked exceptions. The cause's message picks the text: the
					// connection-timeout and server-error messages are kept, and anything else
					// becomes the generic network-error message.
					String message = ex.getCause().getMessage();
					if ("连接超时".equals(message)) {
						Response.setServiceFlag(false);
						Response.setServiceMessage("连接超时");
						
					} else if ("服务器异常".equals(message)) {
						Response.setServiceFlag(false);
						Response.setServiceMessage("服务器异常");
					} else {
						Response.setServiceFlag(false);
						Response.setServiceMessage("网络异常");
					}
				} catch (Exception ex) {
					// Every other exception gives the same generic message, with the empty
					// response created above returned.
					Response.setServiceFlag(false);
					Response.setServiceMessage("网络异常");
				}
				return Response;
			}
			@Override
			protected void onPostExecute(GetAlarmInfoResponse result) {
				progresssbarStop();
				// A failure keeps the previous data and shows the service message.
				if(result.getServiceFlag()){
					listAlarmInfo=result.getDataList();
				}
				else{
					Toast.makeText(NetWorkDetailActivity.this, result.getServiceMessage(), Toast.LENGTH_SHORT).show();
				}
			}
			
		};
		task.execute();
	}
	
}
