/*
 * Loads the alarm encyclopedia entry for one work sheet and fills a read-only detail screen with
 * it. onCreate binds the text views, shows a progress dialog and starts a background task. The
 * task calls the alarm sheet service with the sheet id from the intent and the current user, and
 * folds each caught failure into the response as a "FALSE" service flag plus a message.
 * onPostExecute closes the dialog, then either shows an error dialog chosen from that message or
 * copies the first returned record into the views.
 */
package com.chinamobile.gz.mobileom.wos.module.alarm;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.app.base.request.utils.NetworkUtil;
import com.welrarix.bmdp.eoms.entity.alarmsheet.inquiryAlarmInfoSrv.InquiryAlarmInfo;
import com.welrarix.bmdp.eoms.entity.alarmsheet.inquiryAlarmInfoSrv.InquiryAlarmInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.alarmsheet.inquiryAlarmInfoSrv.InquiryAlarmInfoSrvResponse;
import com.welrarix.bmdp.eoms.service.alarmsheet.IAlarmSheetProvideSrv;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.wos.base.WosBaseActivity;
import com.chinamobile.gz.mobileom.wos.po.Constant;
import com.chinamobile.gz.mobileom.wos.util.DialogUtil;
import com.chinamobile.gz.mobileom.wos.util.MsgHeaderProducer;
import com.chinamobile.wos.mobileom.R;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.List;

public class FWSBaike extends WosBaseActivity {
	/**
	 * Set while a query task runs and cleared when it finishes; onCreate only starts a task when
	 * it is false.
	 */
	private boolean isRequest = false;
	
	private String sheetId;
	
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
	private String operateUserId;
	private String operateUserName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boco_activity_wos_fws_baike);
		sheetId = getIntent().getStringExtra("sheetId");
		// The user is read from the Constant singleton; its id and name are sent both in the
		// request and in the message header.
		user = Constant.getInstance().getUser();
		operateUserId = user.getUserId();
		operateUserName = user.getUserName();
		InitTitleBar("告警百科");
		baiKeId = (TextView) findViewById(R.id.mobielom_baike_detail_show_id);
		baiKeTitle=(TextView) findViewById(R.id.mobileom_baike_detail_title_show);
		alarmId=(TextView) findViewById(R.id.mobielom_baike_detail_alarm_id_show);
		alarmSpecialty=(TextView) findViewById(R.id.mobileom_baike_detail_profession_show);
		equipmentFactory=(TextView) findViewById(R.id.mobileom_baike_detail_equipment_manufacturers_show);
		equipmentType=(TextView) findViewById(R.id.mobileom_baike_detail_equipment_category_show);
		
		alarmName=(TextView) findViewById(R.id.mobileom_baike_detail_alarmName);
		alarmNameCn=(TextView) findViewById(R.id.mobileom_baike_detail_alarmNameCn);
		alarmLevel=(TextView) findViewById(R.id.mobileom_baike_detail_alarmLevel);
		alarmExplanation=(TextView) findViewById(R.id.mobileom_baike_detail_alarmExplanation);
		busiEffect=(TextView) findViewById(R.id.mobileom_baike_detail_busiEffect);
		otherContent=(TextView) findViewById(R.id.mobileom_baike_detail_otherContent);
		handOpinion=(TextView) findViewById(R.id.mobileom_baike_detail_handOpinion);
		referDoc=(TextView) findViewById(R.id.mobileom_baike_detail_referDoc);
		// The dialog is opened before the task starts and closed only in onPostExecute, which the
		// task reaches on each of its handled outcomes.
		DialogUtil.getInstance().showProgressAlert(FWSBaike.this.activity,"加载百科中...", false);
		if (!isRequest) {
			new QuiryAlarmInfoTask().execute();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	private class QuiryAlarmInfoTask extends AsyncTask<Void, Void, InquiryAlarmInfoSrvResponse> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isRequest = true;
		}
		@Override
		protected InquiryAlarmInfoSrvResponse doInBackground(Void... params) {
			InquiryAlarmInfoSrvRequest request = new InquiryAlarmInfoSrvRequest();
			// Created up front so the error branches below have an object to write the flag and
			// message into; a successful call replaces it with the service's own response.
			InquiryAlarmInfoSrvResponse response = new InquiryAlarmInfoSrvResponse();
			request.setSheetId(sheetId);// 工单ID ，请求参数
			request.setOperateUserId(operateUserId);
			// Without a connection no call is made, and the result carries the "没有网络" message,
			// which matches none of the mapped cases in onPostExecute and is shown verbatim.
			boolean flag = NetworkUtil.isConnectInternet(context);
			if (flag) {
				try {
					ServiceUtils.initClient();
					response = ServiceUtils.getBO(IAlarmSheetProvideSrv.class).inquiryAlarmInfoSrv(
					MsgHeaderProducer.produce(operateUserId, operateUserName), request);
					Log.i("TAG", "----->sheetId="+sheetId);
					Log.i("TAG", "---->getInquiryAlarmInfo="+response.getInquiryAlarmInfo());
					Log.i("TAG", "---->getServiceFlag="+response.getServiceFlag());
					Log.i("TAG", "---->getServiceMessage="+response.getServiceMessage());
				}catch (UndeclaredThrowableException ex) {
					// A checked exception from the remote proxy arrives wrapped; String.valueOf
					// turns a null cause message into "null", which lands in the generic
					// network-error branch.
					String exs = String.valueOf(ex.getCause().getMessage());
					Log.i("TAG", "------->ex"+exs);
					// Only the exact timeout and server-error texts are kept; any other cause
					// message becomes "网络异常", so a cause reading "refused" ends up showing the
					// generic retry dialog.
					if (exs.equals("连接超时")) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("连接超时");
					} else if (exs.equals("服务器异常")) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("服务器异常");
					} else {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("网络异常");
					}
				} catch (Exception e) {
					response.setServiceFlag("FALSE");
					response.setServiceMessage("网络异常");
				}
			} else {
				Log.i("TAG", "------->el没有网络");
				response.setServiceFlag("FALSE");
				response.setServiceMessage("没有网络");
			}
			return response;
		}
		protected void onPostExecute(InquiryAlarmInfoSrvResponse result) {
			super.onPostExecute(result);
			// Cleared before any branch, so a later onCreate can start a new query even after an
			// error.
			isRequest = false;
			DialogUtil.getInstance().dismissProgressAlert();
			Log.i("TAG", "---->getInquiryAlarmInfo="+result.getInquiryAlarmInfo());
			Log.i("TAG", "---->getServiceFlag="+result.getServiceFlag());
			Log.i("TAG", "---->getServiceMessage="+result.getServiceMessage());
			// A response counts as failed only when its flag is exactly "FALSE"; a null flag or
			// any other value goes to the display branch.
			if (result != null && result.getServiceFlag() != null && result.getServiceFlag().equals("FALSE")) {
				// A missing or empty message is replaced with a contact-the-administrator text,
				// which then matches none of the cases below and is shown verbatim.
				if (result.getServiceMessage() == null || result.getServiceMessage().equalsIgnoreCase("")) {
					result.setServiceMessage("后台处理数据发生错误，请联系管理员");
				}
				// The three messages produced in doInBackground are mapped to fixed retry texts;
				// anything else, such as a message from the server itself, is shown as received.
				if (result.getServiceMessage().equals("连接超时")) {
					DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据超时，请稍后重试！",
							false, 1);
				} else if (result.getServiceMessage().equals("服务器异常")) {
					DialogUtil.getInstance().showAlertConfirm(activity, "错误", "服务器连接失败，请稍后重试",
							false, 1);
				} else if (result.getServiceMessage().equals("网络异常")) {
					DialogUtil.getInstance().showAlertConfirm(activity, "错误", "获取数据过程中发生错误，请稍后重试",
							false, 1);
				} else {
					DialogUtil.getInstance().showAlertConfirm(activity, "错误",
							result.getServiceMessage(), false, 1);
				}
			} else {
				if (result != null){
					List<InquiryAlarmInfo> infos =result.getInquiryAlarmInfo();
					// Only the first record is displayed even when the service returns several; an
					// empty or null list shows a short toast and leaves the views blank.
					if (infos != null && infos.size()>0){
						InquiryAlarmInfo info=infos.get(0);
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
						// The two free-text fields are rendered as HTML after trimming; a null
						// value becomes an empty string, so fromHtml is never given null.
						handOpinion.setText(Html.fromHtml(info.getHandOpinion() == null ? "" : info.getHandOpinion().trim()));
						handOpinion.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
						Log.i("TAG", "----->infos="+info.getReferDoc());
						referDoc.setText(Html.fromHtml(info.getReferDoc() == null ? "" : info.getReferDoc().trim()));
						referDoc.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
					}else{
						DialogUtil.getInstance().infoToast(context, "暂无百科信息!", Toast.LENGTH_SHORT, true);
						return;
					}
					
				}else {
					DialogUtil.getInstance().infoToast(context, "InquiryAlarmInfoSrvResponse=null", Toast.LENGTH_SHORT, true);
					return;
				}
			}
		}
	}

}
