/*
 * Shows one alarm's details, like the plain detail screen, and also fetches the ports linked to
 * that alarm from a remote service and makes them tappable. onCreate reads the "type" extra and
 * the serialized AlarmInfo, then starts download(). download() shows a non-cancelable progress
 * dialog and runs the port query on a background thread. While that query is running, onCreate
 * looks up and fills the detail views. When the result returns, the dialog is dismissed, and on
 * success each of two port labels shows the first port of its frame list and opens
 * GgAssiatantActivity with that port's details when tapped. mPortTask and mSweetAlert are shared
 * with onDestroy, which cancels the query and closes the dialog.
 */
package com.chinamobile.gz.mobileom.alarmapp;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.GetPortInfoRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetPortInfoResponse;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.alarm.AlarmInfo;
import com.welrarix.commonui.actionbar.view.ActionBar;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.mobile.troubleassistant.activity.GgAssiatantActivity;

import java.lang.reflect.UndeclaredThrowableException;

public class AlarmDetailActivity1 extends BaseActivity {
    private ActionBar actionBar;
    private PopupWindow mPopupWindow;
    private Context mContext = this;
    private String TAG;
    /**
     * 2 selects the reduced layout; any other value, including the default 0, selects the full
     * one.
     */
    private int type;
    private Intent intentget;
    private Bundle bundle;
    private Context context;
    private AlarmInfo info = null;
    private Button cleanBtn;
    private RelativeLayout alarmquery_neid_r, alramquery_clean_r, alramquery_counties_r, alramquery_region_r, alramquery_vender_r;
    private TextView alarmquery_title_value, alarmquery_nename_value, alarmquery_netype_value, alarmquery_region_value, alarmquery_city_value,
            alarmquery_vender_value, alarmquery_send_value, alarmquery_work_value, alarmquery_ricket_value, alarmquery_level_value, alarmquery_neid_value, alarmquery_body_value, cleamTimeTv, alarmquery_time_text, alarm_major_name;
    private TextView alarmquery_major_name_text, alarmquery_netype_text;
    private LinearLayout alarmquery_statue_l;
    private TextView alarmquery_body_text;
    private TextView tv_port1, tv_port2;
    private View viewGroup1, viewGroup2, viewGroup3, viewGroup4, viewGroup5;
    /**
     * Progress dialog created lazily by progresssbar, reused if it already exists, and dismissed
     * in onPostExecute or onDestroy.
     */
    private SweetAlertDialog mSweetAlert;
    /**
     * The running port query, kept in a field so that onDestroy can cancel it.
     */
    private AsyncTask<Void, String, GetPortInfoResponse> mPortTask;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarmquery_detail1);
        SetBack();
        SetTitle("告警详情");
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
        } else {
            type = 0;
        }
        context = this;
        bundle = getIntent().getExtras();
        // The alarm must be present under "info" before download() runs, because the background
        // query reads its title.
        info = (AlarmInfo) bundle.getSerializable("info");
        // download() runs before tv_port1 and tv_port2 are looked up. This still works because
        // onPostExecute is delivered on the main thread only after onCreate returns, by which time
        // both fields are set. onPreExecute, by contrast, runs at once inside execute(), so the
        // dialog is already up at this point.
        download();
        alarmquery_title_value = (TextView) findViewById(R.id.alarmquery_title_value);
        alarmquery_nename_value = (TextView) findViewById(R.id.alarmquery_nename_value);
        alarmquery_netype_value = (TextView) findViewById(R.id.alarmquery_netype_value);
        alarmquery_region_value = (TextView) findViewById(R.id.alarmquery_region_value);
        alarmquery_city_value = (TextView) findViewById(R.id.alarmquery_city_value);
        alarmquery_vender_value = (TextView) findViewById(R.id.alarmquery_vender_value);
        alarmquery_send_value = (TextView) findViewById(R.id.alarmquery_send_value);
        alarmquery_work_value = (TextView) findViewById(R.id.alarmquery_work_value);
        alarmquery_ricket_value = (TextView) findViewById(R.id.alarmquery_ricket_value);
        alarmquery_level_value = (TextView) findViewById(R.id.alarmquery_level_value);
        alarmquery_neid_value = (TextView) findViewById(R.id.alarmquery_neid_value);
        alarmquery_body_value = (TextView) findViewById(R.id.alarmquery_body_value);
        tv_port1 = (TextView) findViewById(R.id.tv_port1);
        tv_port2 = (TextView) findViewById(R.id.tv_port2);
        cleamTimeTv = (TextView) findViewById(R.id.alarmquery_cleam_time_value);
        alarmquery_time_text = (TextView) findViewById(R.id.alarmquery_time_value);
        alarm_major_name = (TextView) findViewById(R.id.alarmquery_major_name_value);
        alarmquery_major_name_text = (TextView) findViewById(R.id.alarmquery_major_name_text);
        alarmquery_netype_text = (TextView) findViewById(R.id.alarmquery_netype_text);
        alarmquery_statue_l = (LinearLayout) findViewById(R.id.alarmquery_statue_l);
        alarmquery_body_text = (TextView) findViewById(R.id.alarmquery_body_text);

        alarmquery_neid_r = (RelativeLayout) findViewById(R.id.alarmquery_neid_r);
        alramquery_region_r = (RelativeLayout) findViewById(R.id.alramquery_region_r);
        alramquery_counties_r = (RelativeLayout) findViewById(R.id.alramquery_counties_r);
        alramquery_vender_r = (RelativeLayout) findViewById(R.id.alramquery_vender_r);
        alramquery_clean_r = (RelativeLayout) findViewById(R.id.alramquery_clean_r);
        viewGroup1 = findViewById(R.id.viewgroup1);
        viewGroup2 = findViewById(R.id.viewgroup2);
        viewGroup3 = findViewById(R.id.viewgroup3);
        viewGroup4 = findViewById(R.id.viewgroup4);
        viewGroup5 = findViewById(R.id.viewgroup5);
        // Unlike the type 2 branch, these getters are passed straight through with no
        // null-to-empty mapping, and the profession and body fields keep their layout text.
        if (type != 2) {
            alarmquery_title_value.setText(info.getTitleText());
            alarmquery_nename_value.setText(info.getNeLabel());
            alarmquery_netype_value.setText(info.getObjectClassName());
            alarmquery_neid_value.setText(info.getStandardAlarmId());
            alarmquery_region_value.setText(info.getRegionName());
            alarmquery_city_value.setText(info.getCityName());
            alarmquery_vender_value.setText(info.getVendorName());
            alarmquery_level_value.setText(info.getOrgSeverity());
            alarmquery_time_text.setText(info.getEventTime());
            cleamTimeTv.setText(info.getCancelTime());
            alarmquery_work_value.setText(info.getSheetNo());
            alarmquery_send_value.setText(info.getSendStatusName());
            alarmquery_ricket_value.setText(info.getSheetStatusName());

        } else {
            // Type 2 hides the same status block, body, rows and separators as the plain detail
            // screen; GONE frees their space in the layout.
            alarmquery_statue_l.setVisibility(View.GONE);
            alarmquery_body_value.setVisibility(View.GONE);
            alarmquery_neid_r.setVisibility(View.GONE);
            alramquery_region_r.setVisibility(View.GONE);
            alramquery_counties_r.setVisibility(View.GONE);
            alramquery_vender_r.setVisibility(View.GONE);
            alramquery_clean_r.setVisibility(View.GONE);
            viewGroup1.setVisibility(View.GONE);
            viewGroup2.setVisibility(View.GONE);
            viewGroup3.setVisibility(View.GONE);
            viewGroup4.setVisibility(View.GONE);
            viewGroup5.setVisibility(View.GONE);
            alarmquery_body_text.setVisibility(View.GONE);

            alarmquery_title_value.setText((info.getTitleText() == null) ? "" : info.getTitleText());
            alarmquery_nename_value.setText((info.getNeLabel() == null) ? "" : info.getNeLabel());
            // The caption above the profession value is replaced, so ProfessionalType appears
            // under the new caption.
            alarmquery_major_name_text.setText("所在环名称");
            alarm_major_name.setText(info.getProfessionalType() == null ? "" : info.getProfessionalType());
            alarmquery_netype_text.setText("告警发给位置");
            alarmquery_netype_value.setText((info.getObjectClassName() == null) ? "" : info.getObjectClassName());

            // The body row is hidden in this mode, so the alarm text is shown in the level row
            // instead.
            alarmquery_level_value.setText((info.getAlarmText() == null) ? "" : info.getAlarmText());
            alarmquery_time_text.setText((info.getEventTime() == null) ? "" : info.getEventTime());
        }
        if (type == 1 || type == 2) {
        }

    }

    /**
     * Runs before super.onDestroy so the task and dialog are dealt with while the activity still
     * exists.
     */
    @Override
    protected void onDestroy() {
        if (mPortTask != null) {
            // cancel(true) interrupts the worker if it is running, and a cancelled AsyncTask gets
            // onCancelled instead of onPostExecute, so no views are touched after the activity is
            // gone.
            mPortTask.cancel(true);
        }
        // A dialog still showing when the activity is destroyed would leave its window attached,
        // so it is dismissed here.
        if (mSweetAlert != null && mSweetAlert.isShowing()) {
            mSweetAlert.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Action-bar action that shows the common back button drawable and finishes this activity when
     * tapped.
     */
    private class GoHomeAction implements ActionBar.Action {

        @Override
        public int getDrawable() {
            return R.drawable.commonui_back_button;
        }

        @Override
        public void performAction(View view) {
            finish();
        }

    }

    /**
     * Builds the port query task and starts it at once. onPreExecute and onPostExecute run on the
     * main thread, and doInBackground runs on a worker thread.
     */
    private void download() {
        mPortTask = new AsyncTask<Void, String, GetPortInfoResponse>() {

            @Override
            protected void onPreExecute() {
                //进度条开启
                progresssbar();

            }

            @Override
            protected GetPortInfoResponse doInBackground(Void... params) {
                // Created up front so the catch blocks have an object to mark as failed; on
                // success it is replaced by the service's reply.
                GetPortInfoResponse Response = new GetPortInfoResponse();
                GetPortInfoRequest request = new GetPortInfoRequest();
                // The request carries only the alarm's title text; no other alarm field is sent.
                request.setAlarmtitle(info.getTitleText());
                try {
                    // The client is initialized before every lookup, so each query call goes
                    // through initClient first.
                    ServiceUtils.initClient();
                    Response = ServiceUtils
                            .getBO(IGuizhouAlarmService.class).getPortInfo(request);

                } catch (UndeclaredThrowableException ex) {
                    // Checked exceptions thrown through the service proxy arrive wrapped in
                    // UndeclaredThrowableException. The wrapped cause's message picks the text:
                    // the two recognized messages are copied as they are, and any other message
                    // becomes "网络异常".
                    String unDeclareStr = ex.getCause().getMessage();
                    if ("连接超时".equals(unDeclareStr)) {
                        Response.setServiceFlag(false);
                        Response.setServiceMessage("连接超时");
                    } else if ("服务器异常".equals(unDeclareStr)) {
                        Response.setServiceFlag(false);
                        Response.setServiceMessage("服务器异常");
                    } else {
                        Response.setServiceFlag(false);
                        Response.setServiceMessage("网络异常");
                    }
                } catch (Exception e) {
                    // Any other failure is reported the same way: flag false and the generic
                    // "网络异常" message.
                    Response.setServiceFlag(false);
                    Response.setServiceMessage("网络异常");
                }
                return Response;
            }

            @Override
            protected void onPostExecute(GetPortInfoResponse result) {
                // Dismissed first, so the dialog closes whether the query succeeded or failed.
                mSweetAlert.dismiss();
                // On failure the dialog is dismissed and the service message shown. The port fields
                // keep their layout text and get no click handler.
                if (result.getServiceFlag()) {
                    // Only the first entry of each frame list is used; a null or empty list leaves
                    // that port label unchanged.
                    if (result.getFrameList1() != null && result.getFrameList1().size() > 0) {
                        //端口1
                        tv_port1.setText("端口1：" + result.getFrameList1().get(0).getPortLabel());
                        // The listener captures result and reads the first entry again at tap
                        // time, so the tap always opens that same port.
                        tv_port1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Nine port fields are packed under fixed keys, and the bundle is
                                // nested as the "info" extra, so the receiving screen must read it
                                // as a Bundle extra rather than as separate extras.
                                Bundle bundle = new Bundle();
                                bundle.putString("EMS", result.getFrameList1().get(0).getEmsLabel());
                                bundle.putString("NET", result.getFrameList1().get(0).getNetLabel());
                                bundle.putString("PortId", result.getFrameList1().get(0).getPortId());
                                bundle.putString("RackId", result.getFrameList1().get(0).getRackId());
                                bundle.putString("FACTORY", result.getFrameList1().get(0).getFactory());
                                bundle.putString("ShelfId", result.getFrameList1().get(0).getShelfId());
                                bundle.putString("SlotId", result.getFrameList1().get(0).getSlotId());
                                bundle.putString("NetType", result.getFrameList1().get(0).getNetType());
                                bundle.putString("PORT", result.getFrameList1().get(0).getPortLabel());
                                Intent intent = new Intent(AlarmDetailActivity1.this, GgAssiatantActivity.class);
                                intent.putExtra("info", bundle);
                                startActivity(intent);
                            }
                        });

                    }
                    // Handled independently of list 1, so one port, both ports or neither can
                    // become tappable.
                    if (result.getFrameList2() != null && result.getFrameList2().size() > 0) {
                        //端口2
                        tv_port2.setText("端口2：" + result.getFrameList2().get(0).getPortLabel());
                        tv_port2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("EMS", result.getFrameList2().get(0).getEmsLabel());
                                bundle.putString("NET", result.getFrameList2().get(0).getNetLabel());
                                bundle.putString("PortId", result.getFrameList2().get(0).getPortId());
                                bundle.putString("RackId", result.getFrameList2().get(0).getRackId());
                                bundle.putString("FACTORY", result.getFrameList2().get(0).getFactory());
                                bundle.putString("ShelfId", result.getFrameList2().get(0).getShelfId());
                                bundle.putString("SlotId", result.getFrameList2().get(0).getSlotId());
                                bundle.putString("NetType", result.getFrameList2().get(0).getNetType());
                                bundle.putString("PORT", result.getFrameList2().get(0).getPortLabel());
                                Intent intent = new Intent(AlarmDetailActivity1.this, GgAssiatantActivity.class);
                                intent.putExtra("info", bundle);
                                startActivity(intent);
                            }
                        });
                    }

                } else {
                    // On failure the user sees the message set in doInBackground, for example the
                    // generic "网络异常" text for an unrecognized error.
                    Toast.makeText(AlarmDetailActivity1.this, result.getServiceMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        }.execute();
    }

    /**
     * 进度条
     */
    private void progresssbar() {
        // The dialog is created once; on later calls it is switched back to progress type, because
        // other code may have changed it.
        if (mSweetAlert == null) {
            mSweetAlert = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        } else {
            mSweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        }
        mSweetAlert.setTitleText("正在加载...");
        mSweetAlert.setContentText(null);
        // Not cancelable, so the user cannot close the dialog before onPostExecute dismisses it.
        mSweetAlert.setCancelable(false);
        mSweetAlert
                .setmCustomProgressDrawableId(R.drawable.boco_animation_mobileprogress);
        // Shows the dialog only while the activity is not finishing and the dialog is not already
        // visible, so repeated calls never show it twice.
        if (!isFinishing() && mSweetAlert != null && !mSweetAlert.isShowing()) {
            mSweetAlert.show();
        }
    }
}
