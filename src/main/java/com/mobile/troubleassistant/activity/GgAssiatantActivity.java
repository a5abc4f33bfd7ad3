/*
 * Screen for a port named in the launching intent's "info" bundle. It offers a paged grid of
 * commands, here only the optical power query, and runs that query after a confirmation and a
 * network check. init builds one four-column GridView per eight commands inside a ViewPager with
 * an indicator. The page listener keeps index in step, so a tapped position maps back into
 * mCommandLists. TransmissionLuminousPowerTask builds the request from the same bundle and calls
 * the optical power service through ServiceUtils. On the UI thread it then shows an error or retry
 * dialog, or writes input and output power lines into the result text.
 */
package com.mobile.troubleassistant.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.bmdp.local.service.po.AlarmCmdInfo;
import com.welrarix.bmdp.opticalpower.client.entity.MsgHeader;
import com.welrarix.bmdp.opticalpower.client.entity.OpticalPowerInfo;
import com.welrarix.bmdp.opticalpower.client.entity.QuertyOpticalPowerSrvRequest;
import com.welrarix.bmdp.opticalpower.client.entity.QuertyOpticalPowerSrvResponse;
import com.welrarix.bmdp.opticalpower.client.service.QuertyOpticalPowerSrv;
import com.welrarix.commonui.actionbar.view.ActionBar;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.indicator.view.CustomIndicator;
import com.welrarix.commonui.mytitlebar.view.DialogUtil;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.mobile.troubleassistant.activity.adapter.MyGridViewAdapter;
import com.welrarix.apphall.guangxi.mix.horizontalgridview.adapter.MyViewPagerAdapter;
import com.mobile.troubleassistant.activity.util.OpticalPowerMsgHeadler;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GgAssiatantActivity extends Activity {
	/**
	 * Filled in init with a single "光功率查询" entry when still null.
	 */
	private List<AlarmCmdInfo> mCommandLists;
	private CustomIndicator mCustomIndicator;//引导器
	private ViewPager mViewPager;  //切换引导器  
	private MyGridViewAdapter mGridViewAdapter;  //适定义配器类
	private MyViewPagerAdapter adapter; //自定义适配类
	private GridView gv;  //网格试图
	private String cmdType;
	private TextView poxt_name = null;
	private TextView reslutvluse = null;
	private Activity context = this;
	/**
	 * Selected ViewPager page, set by MyOnPageChanger.onPageSelected; used to turn a grid position
	 * into an index in mCommandLists.
	 */
	private int index=0;
	private boolean isRequesting = false;
	private MsgHeader mpr = null;
	/**
	 * Cleared in onDestroy. onPostExecute checks it so no dialog is built for a screen that is
	 * already gone.
	 */
	private boolean isShowing = false;
	/**
	 * pageSize and currentPageIndex feed the optical power message header and are not changed in
	 * this class.
	 */
	private int pageSize = 20;
	private int currentPageIndex = 0;
	private int totalPage = 1;
	private int totalRecord = 0;
	
	private String operateUserId;
	private String operateUserName;
	
	private List<GridView> mLists;   //将每页展示的数据存放到集合中
    private MyTitleBar titleBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		isShowing = true;
		
		// The query header names the signed-in user.
		operateUserId = Share.getString("userId");
		operateUserName = Share.getString("userName");
		setContentView(R.layout.mobileom_preprocessing_search_gg);
				InitActionBar(R.id.mobielom_actionbar_cs);
				titleBar.setTitle("维护网元列表");
				titleBar.addLeftAction(new MyTitleBar.Action() {
					@Override
					public void onClick() {
						finish();
					}
					@Override
					public int setDrawable() {
						return R.drawable.worksheet_ic_arrow_back;
					}
				});
		
		poxt_name = (TextView) findViewById(R.id.mobileom_pretreatment_vender_text_cs);
		// The intent must carry an "info" bundle; getBundleExtra returns null otherwise, and
		// getString on it would throw. doInBackground reads the same bundle.
		Bundle bundle = getIntent().getBundleExtra("info");
		poxt_name.setText(bundle.getString("PORT"));
		reslutvluse = (TextView) findViewById(R.id.mobileom_pretreatment_command_result_textare_cs);
		
		mCustomIndicator = (CustomIndicator) findViewById(R.id.mobileom_indicator_cs);
		mViewPager = (ViewPager) findViewById(R.id.mobileom_commamd_viewpager_cs);
		
		init();
	}

	
	protected void InitActionBar(int id) {
		titleBar = (MyTitleBar) findViewById(id);
		titleBar.setBackgroundResource(R.color.common_titlebar);
		titleBar.setTitleSize(20);
	}
	
	
	@Override
	protected void onDestroy() {

		super.onDestroy();
		isShowing = false;
	}
	
	
	public void init(){
		if (mCommandLists == null) {
			mCommandLists=new ArrayList<AlarmCmdInfo>();
			AlarmCmdInfo ac=new AlarmCmdInfo();
			ac.setCmd_name("光功率查询");
			mCommandLists.add(ac);	
		}
		// 计算有多少页
		int PageCount = (int) Math.ceil(mCommandLists.size()/8f); 
		
		mLists=new ArrayList<GridView>();
		
		  for(int i=0;i<PageCount;i++)   
	        {   
			    // gv is reassigned on each pass, so after the loop it refers to the last page's
			    // grid, the one the task disables and re-enables.
			    gv = new GridView(context);
			    // The adapter receives the full list plus page number i. mGridViewAdapter ends up
			    // as the last page's adapter, which MyOnPageChanger updates.
			    mGridViewAdapter = new MyGridViewAdapter(context, mCommandLists,i);
				gv.setAdapter(mGridViewAdapter);
				gv.setGravity(Gravity.CENTER);
				gv.setClickable(true);
				gv.setFocusable(true);
				gv.setNumColumns(4);
				gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						final MyAlertDialog dialog = new MyAlertDialog(context);
						dialog.setCancelable(true);
						dialog.setTitle("提示");
						// position counts within a page, so it is offset by the selected page.
						// With a PAGE_SIZE of 8, page 1 and position 2 give item 10.
						dialog.setMessage("确定执行命令:"+mCommandLists.get(index*MyGridViewAdapter.PAGE_SIZE+position).getCmd_name().toString());
						dialog.setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								NetworkUtil noteBookUtil = new NetworkUtil(context);
								boolean net = noteBookUtil.isConnectInternet(context);// 判断是否联网，false 是没网，true是有网
								if (net) {
									// Turning off both clickable and enabled blocks a second query
									// until onPostExecute turns them back on.
									gv.setClickable(false);
									gv.setEnabled(false);
									
									new TransmissionLuminousPowerTask().execute();
								} else {
									final MyAlertDialog dialog = new MyAlertDialog(context);
									dialog.setCancelable(true);
									dialog.setTitle("错误");
									dialog.setMessage("手机无网络，请先打开网络连接");
									dialog.setPositiveButton("确定", new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											dialog.dismiss();
										}
									});
									dialog.show();
								}
								// Outside the else block, dialog again means the confirm dialog,
								// so it closes in both branches.
								dialog.dismiss();
							}
						});
						dialog.setMyNegativeButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					} 
				});
				  
				mLists.add(gv);
	       }   
		  
		  adapter = new MyViewPagerAdapter(context, mLists);
		  mViewPager.setAdapter(adapter);
		  mCustomIndicator.setViewPager(mViewPager);
		  mCustomIndicator.setOnPageChangeListener(new MyOnPageChanger());
		  //设置当前页
		  mCustomIndicator.setCurrentItem(0);
		  mCustomIndicator.setFillColor(Color.GRAY);
	}
	
	/**
	 * 传输网管交互 光功率查询
	 */

	class TransmissionLuminousPowerTask extends AsyncTask<String, Void, QuertyOpticalPowerSrvResponse> {

		@Override
		protected void onPreExecute() {					//表示任务执行之前的准备工作, 可以在这里做一些初始化工作, 以及显示等待界面
			super.onPreExecute();
			isRequesting = true;
			// The progress alert cannot be cancelled and is closed first thing in onPostExecute.
			DialogUtil.getInstance().showProgressAlert(getContext(),"查询时间长，请等待。", false);  //耗时操作的提示说明信息
		}

		@Override
		protected QuertyOpticalPowerSrvResponse doInBackground(String... params) {
			// Runs on the worker thread, using the user id and name read in onCreate together with
			// the fixed paging values.
			mpr = OpticalPowerMsgHeadler.produce(operateUserId, operateUserName,pageSize,currentPageIndex);
			QuertyOpticalPowerSrvResponse pesponse=new QuertyOpticalPowerSrvResponse();
			QuertyOpticalPowerSrvRequest request=new QuertyOpticalPowerSrvRequest();
			
			Bundle bundle = getIntent().getBundleExtra("info");
			
			request.setEms(bundle.getString("EMS"));			//ems名称
			request.setNetName(bundle.getString("NET"));	//网络名称
			request.setPortId(bundle.getString("PortId"));	//端口编号
			request.setRackId(bundle.getString("RackId"));	//机架编号
			request.setFactory(bundle.getString("FACTORY"));
			request.setShelfId(bundle.getString("ShelfId"));
			request.setSlotId(bundle.getString("SlotId"));
			request.setNetType(bundle.getString("NetType"));
			
			try {
			ServiceUtils.initClient();
			// The call blocks this worker thread. On failure, pesponse stays the empty response
			// made above and gets a false flag and a message.
			pesponse = ServiceUtils.getBO(QuertyOpticalPowerSrv.class, 120000).getOpticalPowerExeResult(mpr, request);
			} catch (UndeclaredThrowableException ex) {
				// The cause's message picks the text: "连接超时" and "服务器异常" are kept, and anything
				// else becomes "网络异常", as do all other exceptions.
				String message = ex.getCause().getMessage();
				if ("连接超时".equals(message)) {
					pesponse.setServiceFlag(false);
					pesponse.setServiceMessage("连接超时");
				}else if ("服务器异常".equals(message)){
					pesponse.setServiceFlag(false);
					pesponse.setServiceMessage("服务器异常");
				}else{
					pesponse.setServiceFlag(false);
					pesponse.setServiceMessage("网络异常");
				}
			}catch(Exception e){
				pesponse.setServiceFlag(false);
				pesponse.setServiceMessage("网络异常");
			}

			return pesponse;
		}

		@Override
		protected void onPostExecute(QuertyOpticalPowerSrvResponse result) {					//表示任务执行的返回结果，关闭等待提示框，显示页面
			super.onPostExecute(result);
			DialogUtil.getInstance().dismissProgressAlert();
			if (!result.getServiceFlag()) {
				if (isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setCancelable(true);
					dialog.setTitle("错误");	
					// The three known messages get fuller texts; any other message from the
					// service is shown as it came.
					if (result.getServiceMessage().equals("连接超时")) {
						dialog.setMessage("获取数据超时，请稍后重试！");
					} else if (result.getServiceMessage().equals("服务器异常")) {
						dialog.setMessage("服务器连接失败，请稍后重试");
					} else if (result.getServiceMessage().equals("网络异常")) {
						dialog.setMessage("获取数据过程中发生错误，请稍后重试");
					}else{
						dialog.setMessage(result.getServiceMessage());
					}
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
				isRequesting = false;
			}else{
				List<OpticalPowerInfo> opticalPowerInfo= result.getOpticalPowerInfoList();
				Map<String, String> map = new HashMap<String, String>();
				
				String totalString = "";
				// Input lines (inFlag 0) and output lines (inFlag 1) are built separately. Each
				// value gets "当前值" when timeFlag is 0 and "历史值" otherwise, and entries with any
				// other inFlag are dropped. One input entry with timeFlag 0 and value v gives
				// "输入光功率:\n\n" + v + "       当前值\n".
				String inString="输入光功率:\n\n";
				String outString="输出光功率:\n\n";
				// An empty list offers a retry that disables the grid and starts a new task. The
				// result text is also cleared, because totalString stays empty.
				if (result.getOpticalPowerInfoList().size() == 0 && isShowing) {
					final MyAlertDialog dialog = new MyAlertDialog(context);
					dialog.setTitle("错误");
					dialog.setMessage("未找到该光功率信息，是否再次查询?");
					dialog.setPositiveButton("是", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							gv.setClickable(false);
							gv.setEnabled(false);
							
							new TransmissionLuminousPowerTask().execute();
							dialog.dismiss();
						}
					});
					dialog.setMyNegativeButton("否", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
				if (result.getOpticalPowerInfoList().size() > 0) {
					
					for(int i=0;i<result.getOpticalPowerInfoList().size();i++){
						OpticalPowerInfo parseInfo = result.getOpticalPowerInfoList().get(i);
						if (parseInfo.getInFlag()==0) {
							inString=inString+parseInfo.getIndexValue();
							if (parseInfo.getTimeFlag() == 0) {
								inString=inString+"       当前值\n";
							}else{
								inString=inString+"       历史值\n";
							}
						}else if(parseInfo.getInFlag()==1){
							outString=outString+parseInfo.getIndexValue();
							if (parseInfo.getTimeFlag() == 0) {
								outString=outString+"       当前值\n";
							}else{
								outString=outString+"       历史值\n";
							}
						}
					}
				}
				if(result.getOpticalPowerInfoList().size() > 0){
					totalString=inString+outString;
				}
				
				reslutvluse.setText(totalString);
			}
			// Runs after both outcomes, so the grid is re-enabled even after an error.
			isRequesting = false;
			gv.setClickable(true);
			gv.setEnabled(true);
		}
	}

	protected Activity getContext(){
		return this;
	}
	// 自定义监听类
	class MyOnPageChanger implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int scrollState) {
			// Settling marks the adapter busy, while idle and dragging clear it. Only the adapter
			// of the last page built in init is updated and redrawn.
			switch (scrollState) {
			  case 0:  //SCROLL_STATE_IDLE 空闲状态时出发
                  mGridViewAdapter.setFlagBusy(false);
					break;
			  case 1:  //SCROLL_STATE_DRAGGING 开始滑动触发
				  mGridViewAdapter.setFlagBusy(false);
				  break;
			  case 2:  //SCROLL_STATE_SETTLING 设定某个位置触发
				  mGridViewAdapter.setFlagBusy(true);
				  break;
			}
			mGridViewAdapter.notifyDataSetChanged();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Keeps index matched to the visible page for the offset arithmetic in the item click
			// handler.
			index=position;	
		}
	}
	private class GoHomeAction implements ActionBar.Action {
		@Override
		public int getDrawable() {
			return R.drawable.mobileom_backbar_white_drawable_image;
		}

		@Override
		public void performAction(View view) {
			isShowing = false;
			finish();
		}
	}
	
}
