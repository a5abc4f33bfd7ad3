/*
 * Fetches the alarm encyclopedia entry for one worksheet and shows it. onCreate takes the user id,
 * user name and sheet id from the intent, binds the display TextViews, shows a progress HUD and
 * starts QuiryAlarmInfoTask. The task sends the request off the UI thread and turns each failure
 * into a response whose service flag is "FALSE" with a short message. onPostExecute then either
 * shows an error dialog chosen from that message or fills the views from the first returned entry.
 * isRequest is shared between onCreate and the task to mark a query in flight.
 */
package com.welrarix.std.mobileom.worksheet.fault.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.bmdp.eoms.entity.alarmsheet.inquiryAlarmInfoSrv.InquiryAlarmInfo;
import com.welrarix.bmdp.eoms.entity.alarmsheet.inquiryAlarmInfoSrv.InquiryAlarmInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.alarmsheet.inquiryAlarmInfoSrv.InquiryAlarmInfoSrvResponse;
import com.welrarix.bmdp.eoms.service.alarmsheet.IAlarmSheetProvideSrv;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.progresshud.view.ProgressHUD;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.MsgHeaderProducer;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.List;

public class FWSBaike extends BaseAct {
	
	private Activity context = this;
	private boolean isRequest = false;
	private ProgressHUD mProgressHUD;
	@Override
	protected void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);  
		
		setContentView(R.layout.worksheet_mobileom_fws_baike);  

		Intent intent=getIntent();
		userid=intent.getStringExtra("operateUserId");
		username=intent.getStringExtra("operateUserName");
		sheetId=intent.getStringExtra("sheetId");
		// operateUserId is what the request and the message header use, and it holds the same
		// value as userid.
		operateUserId = userid;
		Log.i("TAG", "------>userid="+userid+" username="+username+" sheetId="+sheetId+" mainId="+mainid);
		InitActionBar("告警百科",R.id.mobile_fws_baike_actionbar);
		baiKeId = (TextView)findViewById(R.id.mobielom_baike_detail_show_id);
		baiKeTitle = (TextView)findViewById(R.id.mobileom_baike_detail_title_show);
		alarmId = (TextView)findViewById(R.id.mobielom_baike_detail_alarm_id_show);
		alarmSpecialty = (TextView)findViewById(R.id.mobileom_baike_detail_profession_show);
		equipmentFactory = (TextView)findViewById(R.id.mobileom_baike_detail_equipment_manufacturers_show);
		equipmentType = (TextView)findViewById(R.id.mobileom_baike_detail_equipment_category_show);
		
		alarmName = (TextView)findViewById(R.id.mobileom_baike_detail_alarmName);
		alarmNameCn = (TextView)findViewById(R.id.mobileom_baike_detail_alarmNameCn);
		alarmLevel = (TextView)findViewById(R.id.mobileom_baike_detail_alarmLevel);
		
		alarmExplanation = (TextView)findViewById(R.id.mobileom_baike_detail_alarmExplanation);
		busiEffect = (TextView)findViewById(R.id.mobileom_baike_detail_busiEffect);
		otherContent = (TextView)findViewById(R.id.mobileom_baike_detail_otherContent);
		
		handOpinion = (TextView)findViewById(R.id.mobileom_baike_detail_handOpinion);
		referDoc = (TextView)findViewById(R.id.mobileom_baike_detail_referDoc);
		
		// The HUD stays up until onPostExecute or onPause dismisses it, and its cancel listener
		// does nothing.
		mProgressHUD = ProgressHUD.show(this, "加载百科中", true, false,
				new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
                     
					}
				});
		// isRequest is true only between onPreExecute and onPostExecute, so this guard blocks
		// starting a second query while one runs.
		if (!isRequest) {
			QuiryAlarmInfoTask quiryAlarmInfoTask = new QuiryAlarmInfoTask();
			quiryAlarmInfoTask.execute();
		}
	}  
	
	private TextView baiKeId;
	private TextView baiKeTitle;
	private TextView alarmId;
	private TextView alarmSpecialty;
	private TextView equipmentFactory;
	private TextView equipmentType;
	
	private TextView alarmName;
	private TextView alarmNameCn;
	private TextView alarmLevel;
	
	private TextView alarmExplanation;
	private TextView busiEffect;
	private TextView otherContent;
	private TextView handOpinion;
	private TextView referDoc;
	
	
	private String userid;
	private String username;
	private String sheetId;
	private String mainid;
	private String operateUserId;

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen closes the HUD, but the task keeps running and calls dismiss again in
		// onPostExecute.
		if (mProgressHUD != null && mProgressHUD.isShowing()) {
			mProgressHUD.dismiss();
		}
	}
	private class QuiryAlarmInfoTask extends AsyncTask<Void, Void, InquiryAlarmInfoSrvResponse> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isRequest = true;
		}

		@Override
		protected InquiryAlarmInfoSrvResponse doInBackground(Void... params) {
			InquiryAlarmInfoSrvRequest inquiryAlarmInfoSrvRequest = new InquiryAlarmInfoSrvRequest();
			// Starting from an empty response lets each failure path below just set the flag and
			// message, so those paths never return null.
			InquiryAlarmInfoSrvResponse inquiryAlarmInfoSrvResponse = new InquiryAlarmInfoSrvResponse();

			inquiryAlarmInfoSrvRequest.setSheetId(sheetId);
			inquiryAlarmInfoSrvRequest.setOperateUserId(operateUserId);

			// Without connectivity no call is made and the message is "没有网络". onPostExecute maps
			// only three other messages, so this one is shown verbatim.
			boolean flag = NetworkUtil.isConnectInternet(context);
			if(flag){
			try {
				// initClient runs before every call, and the service call carries a header built
				// by MsgHeaderProducer from the user id and name.
				ServiceUtils.initClient();
				inquiryAlarmInfoSrvResponse = ServiceUtils.getBO(IAlarmSheetProvideSrv.class).inquiryAlarmInfoSrv(MsgHeaderProducer.produce(operateUserId, username), inquiryAlarmInfoSrvRequest);
				Log.i("TAG", "----->sheetId="+sheetId);
			} catch (UndeclaredThrowableException ex) {
				// A proxied call wraps undeclared checked exceptions in
				// UndeclaredThrowableException, so the real reason sits in its cause.
				// String.valueOf turns a null into the text "null", so msg is never null. With no
				// cause or no message, msg matches neither string and becomes "网络异常".
				String msg = String.valueOf(ex.getCause() != null ? ex.getCause().getMessage() : null);
				Log.i("TAG", "------->ex"+msg);
				if (msg.equals("连接超时")) {
					inquiryAlarmInfoSrvResponse.setServiceFlag("FALSE");
					inquiryAlarmInfoSrvResponse.setServiceMessage("连接超时");
				}else if (msg.equals("服务器异常")) {
					inquiryAlarmInfoSrvResponse.setServiceFlag("FALSE");
					inquiryAlarmInfoSrvResponse.setServiceMessage("服务器异常");
				}else{
					inquiryAlarmInfoSrvResponse.setServiceFlag("FALSE");
					inquiryAlarmInfoSrvResponse.setServiceMessage("网络异常");
				}
			} catch (Exception ex) {
				// Any other exception is reported as "网络异常".
				Log.i("TAG", "------->ex"+ex);
				inquiryAlarmInfoSrvResponse.setServiceFlag("FALSE");
				inquiryAlarmInfoSrvResponse.setServiceMessage("网络异常");
			}
			}else{
				Log.i("TAG", "------->el没有网络");
				inquiryAlarmInfoSrvResponse.setServiceFlag("FALSE");
				inquiryAlarmInfoSrvResponse.setServiceMessage("没有网络");
			}
						
			return inquiryAlarmInfoSrvResponse;
		}

		@Override
		protected void onPostExecute(
				InquiryAlarmInfoSrvResponse InquiryAlarmInfoSrvResponse) {
			super.onPostExecute(InquiryAlarmInfoSrvResponse);
			isRequest = false;
			// dismiss is called whether or not onPause already closed the HUD.
			mProgressHUD.dismiss();

			
			
			Log.i("TAG", "---->getInquiryAlarmInfo="+ InquiryAlarmInfoSrvResponse.getInquiryAlarmInfo());
			Log.i("TAG", "---->getServiceFlag="+ InquiryAlarmInfoSrvResponse.getServiceFlag());
			Log.i("TAG", "---->getServiceMessage="+ InquiryAlarmInfoSrvResponse.getServiceMessage());
			
			// Only an explicit "FALSE" flag counts as failure, and a response with a null flag
			// goes to the display branch.
			if (InquiryAlarmInfoSrvResponse != null && InquiryAlarmInfoSrvResponse.getServiceFlag()!=null&& InquiryAlarmInfoSrvResponse
							.getServiceFlag().equals("FALSE")) {
				// The result is dropped when the activity is finishing, so no dialog is built for
				// a closing screen.
				if (context.isFinishing()) {
					return;
				}
				final MyAlertDialog myAlertDialog = new MyAlertDialog(context);
				myAlertDialog.setCancelable(true);
				myAlertDialog.setTitle("错误");
				// A null or empty message is replaced with a generic back-end error text first, so
				// the comparisons below never see null.
				if (InquiryAlarmInfoSrvResponse.getServiceMessage()==null||InquiryAlarmInfoSrvResponse.getServiceMessage().equalsIgnoreCase("")) {
					InquiryAlarmInfoSrvResponse.setServiceMessage("后台处理数据发生错误，请联系管理员");
				}
				// Three internal messages map to user-facing texts; for example, "连接超时" becomes a
				// retry-later timeout notice. Every other message, including "没有网络" and any text
				// sent by the server, is shown unchanged.
				if (InquiryAlarmInfoSrvResponse.getServiceMessage().equals("连接超时")) {
					myAlertDialog.setMessage("获取数据超时，请稍后重试！");
				}else if (InquiryAlarmInfoSrvResponse.getServiceMessage().equals("服务器异常")) {
					myAlertDialog.setMessage("服务器连接失败，请稍后重试");
				}else if (InquiryAlarmInfoSrvResponse.getServiceMessage().equals("网络异常")) {
					myAlertDialog.setMessage("获取数据过程中发生错误，请稍后重试");
				}else{
					myAlertDialog.setMessage(InquiryAlarmInfoSrvResponse.getServiceMessage());
				}
				myAlertDialog.setPositiveButton("确定",new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						myAlertDialog.dismiss();
				}
				});
				myAlertDialog.show();
				
				
			} else {
				if (InquiryAlarmInfoSrvResponse!=null) {
					List<InquiryAlarmInfo> infos = InquiryAlarmInfoSrvResponse.getInquiryAlarmInfo();
					// Only the first entry is displayed even when the service returns several, and
					// an empty list gives a short toast instead.
					if (infos.size()>0) {
						InquiryAlarmInfo info = infos.get(0);
						Log.i("TAG", "----->infos="+infos.size());
						baiKeId.setText(info.getId());
						baiKeTitle.setText(info.getTitle());
						Log.i("TAG", "----->baiKeTitle="+info.getTitle());
						alarmId.setText(info.getAlarmId());
						alarmSpecialty.setText(info.getAlarmSpecialty());
						equipmentFactory.setText(info.getEquipmentFactory());
						equipmentType.setText(info.getEquipmentType());
						
						alarmName.setText(info.getAlarmName());
						alarmNameCn.setText(info.getAlarmNameCn());
						alarmLevel.setText(info.getAlarmLevel());
						
						alarmExplanation.setText(info.getAlarmExplanation());
						busiEffect.setText(info.getBusiEffect());
						otherContent.setText(info.getOtherContent());
						
						// The handling opinion and reference document come as HTML. They are
						// trimmed and rendered with Html.fromHtml, and a missing one shows empty.
						handOpinion.setText(Html.fromHtml(info.getHandOpinion() == null ? "" : info.getHandOpinion().trim()));
						handOpinion.setGravity(Gravity.LEFT   | Gravity.CENTER_VERTICAL); 
						Log.i("TAG", "----->infos="+info.getReferDoc());
						referDoc.setText(Html.fromHtml(info.getReferDoc() == null ? "" : info.getReferDoc().trim()));
						referDoc.setGravity(Gravity.RIGHT  | Gravity.CENTER_VERTICAL); 
					}else{
						Toast.makeText(context, "暂无百科信息", Toast.LENGTH_SHORT).show();
					}
				}else{
					// This toast is reached only when the task produced a null response.
					Toast.makeText(context, "InquiryAlarmInfoSrvResponse=null" , Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
