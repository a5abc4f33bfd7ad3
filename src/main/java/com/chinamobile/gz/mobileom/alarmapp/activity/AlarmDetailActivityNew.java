/*
 * Shows the details of one alarm passed as a Serializable "info" extra and looks up the ports
 * linked to its title. onCreate reads the "type" extra (0 when absent), takes the AlarmInfo from
 * the extras, starts download(), then finds the views and fills them. Type 2 hides most rows and
 * relabels two captions; every other type fills the full set of fields. download's AsyncTask shows
 * the loading dialog and calls getPortInfo with the alarm title. On success it shows the first
 * port of each of two frame lists, and tapping a port opens GgAssiatantActivity with that port's
 * identifiers.
 */
package com.chinamobile.gz.mobileom.alarmapp.activity;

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

/**
 * The superclass is the BaseActivity in the alarmapp package, not the one in this activity
 * package.
 */
public class AlarmDetailActivityNew extends com.chinamobile.gz.mobileom.alarmapp.BaseActivity {
private TextView alarmquery_title_value,alarmquery_nename_value,alarmquery_netype_value,alarmquery_region_value,
        alarmquery_city_value,alarmquery_vender_value,alarmquery_send_value,alarmquery_work_value,alarmquery_level_value,
        alarmquery_neid_value,alarmquery_body_value,cleamTimeTv,alarmquery_ricket_value,alarmquery_time_text;
    private TextView  alarm_major_name,alarmquery_major_name_text,alarmquery_netype_text,alarmquery_body_text;
    private Intent intentget;
    private RelativeLayout alarmquery_neid_r, alramquery_region_r,
            alramquery_counties_r,alramquery_vender_r,alramquery_clean_r;

    private TextView tv_port1,tv_port2;
    private Button cleanBtn;
    private LinearLayout alarmquery_statue_l;
    private View viewGroup1, viewGroup2, viewGroup3, viewGroup4, viewGroup5;
    private PopupWindow mPopupWindow;
    private ActionBar actionBar;
    private Bundle bundle;
    private Context mContext=this;
    private String TAG;
    private int type;
    private Context context;
    /**
     * Must be set before download() because the background task reads its title.
     */
    private AlarmInfo info=null;
    /**
     * Created by progresssbar in onPreExecute; onPostExecute relies on this when it dismisses
     * without a null check.
     */
    private SweetAlertDialog mSweetAlert;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarmquery_detail1);
        SetBack();
        SetTitle("告警详情");
        if(getIntent()!=null){
            // Any value other than 2 takes the full-detail branch below, including the default 0.
            type=getIntent().getIntExtra("type",0);
        }else{
            type=0;
        }
        context=this;
        bundle=getIntent().getExtras();
        // Read before download() because doInBackground builds the request from this object's
        // title.
        info=(AlarmInfo) bundle.getSerializable("info");
        // Starting the task before the views are looked up still works. onPostExecute is delivered
        // on the main thread after onCreate returns, and by then tv_port1 and tv_port2 are
        // assigned.
        download();
        alarmquery_title_value= (TextView) findViewById(R.id.alarmquery_title_value);
        alarmquery_nename_value= (TextView) findViewById(R.id.alarmquery_nename_value);
        alarmquery_netype_value= (TextView) findViewById(R.id.alarmquery_netype_value);
        alarmquery_region_value= (TextView) findViewById(R.id.alarmquery_region_value);
        alarmquery_city_value= (TextView) findViewById(R.id.alarmquery_city_value);
        alarmquery_vender_value= (TextView) findViewById(R.id.alarmquery_vender_value);
        alarmquery_send_value= (TextView) findViewById(R.id.alarmquery_send_value);
        alarmquery_work_value= (TextView) findViewById(R.id.alarmquery_work_value);
        alarmquery_ricket_value= (TextView) findViewById(R.id.alarmquery_ricket_value);
        alarmquery_level_value= (TextView) findViewById(R.id.alarmquery_level_value);
        alarmquery_neid_value= (TextView) findViewById(R.id.alarmquery_neid_value);
        alarmquery_body_value= (TextView) findViewById(R.id.alarmquery_body_value);
        tv_port1=(TextView) findViewById(R.id.tv_port1);
        tv_port2=(TextView)findViewById(R.id.tv_port2);

        cleamTimeTv = (TextView) findViewById(R.id.alarmquery_cleam_time_value);
        alarmquery_time_text = (TextView) findViewById(R.id.alarmquery_time_value);
        alarm_major_name = (TextView) findViewById(R.id.alarmquery_major_name_value);
        alarmquery_major_name_text = (TextView) findViewById(R.id.alarmquery_major_name_text);
        alarmquery_netype_text = (TextView) findViewById(R.id.alarmquery_netype_text);
        alarmquery_statue_l = (LinearLayout) findViewById(R.id.alarmquery_statue_l);
        alarmquery_body_text = (TextView) findViewById(R.id.alarmquery_body_text);
        alarmquery_neid_r= (RelativeLayout) findViewById(R.id.alarmquery_neid_r);//告警id
        alramquery_region_r= (RelativeLayout) findViewById(R.id.alramquery_region_r);//区域
        alramquery_counties_r = (RelativeLayout) findViewById(R.id.alramquery_counties_r);//县市
        alramquery_vender_r= (RelativeLayout) findViewById(R.id.alramquery_vender_r);//厂家
        alramquery_clean_r= (RelativeLayout) findViewById(R.id.alramquery_clean_r);//清除时间
        viewGroup1=findViewById(R.id.viewgroup1);
        viewGroup2=findViewById(R.id.viewgroup2);
        viewGroup3=findViewById(R.id.viewgroup3);
        viewGroup4=findViewById(R.id.viewgroup4);
        viewGroup5=findViewById(R.id.viewgroup5);

        // Full view: each field is set directly from the matching AlarmInfo getter.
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
            // Type 2 hides the status block, the body, the ID, region, county, vendor and
            // clean-time rows, and the five viewgroup views.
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
            // The remaining type-2 fields get the getter's value, or an empty string when it is
            // null.
            alarmquery_title_value
                    .setText(info.getTitleText() == null ? "" : info
                            .getTitleText());
            alarmquery_nename_value.setText(info.getNeLabel() == null ? ""
                    : info.getNeLabel());
            // Captions are rewritten so the major-name field holds the professional type and the
            // NE-type field holds the object class under a position caption. The level field shows
            // the alarm text instead of the severity.
            alarmquery_major_name_text.setText("所在环名称");
            alarm_major_name.setText(info.getProfessionalType() == null
                    ? ""
                    : info.getProfessionalType());
            alarmquery_netype_text.setText("告警发给位置");
            alarmquery_netype_value.setText(info.getObjectClassName() == null
                    ? ""
                    : info.getObjectClassName());
            alarmquery_level_value.setText(info.getAlarmText() == null
                    ? ""
                    : info.getAlarmText());
            alarmquery_time_text.setText(info.getEventTime() == null ? "" : info
                    .getEventTime());
        }
        if(type==1){

        }else if(type==2){

        }
    }
    /**
     * An ActionBar action whose icon is the common back button and whose press finishes the
     * activity.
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

    //网络请求
    private  void download(){
        AsyncTask<Void,String, GetPortInfoResponse> task=new AsyncTask<Void, String, GetPortInfoResponse>() {
            @Override
            protected void onPreExecute() {
                progresssbar();
            }

            @Override
            protected GetPortInfoResponse doInBackground(Void... voids) {
                // Built up front so the catch blocks have an object to mark as failed; a
                // successful call replaces it.
                GetPortInfoResponse Response=new GetPortInfoResponse();
                GetPortInfoRequest request=new GetPortInfoRequest();
                // The alarm title is the only field set on the request.
                request.setAlarmtitle(info.getTitleText());
                try {
                    // The client is initialised before every call, on the background thread.
                    ServiceUtils.initClient();
                    Response = ServiceUtils.getBO(IGuizhouAlarmService.class).getPortInfo(request);
                } catch (UndeclaredThrowableException ex) {
                    String message = ex.getCause().getMessage();
                    if("连接超时".equals(message)) {
                        Response.setServiceFlag(false);
                        Response.setServiceMessage("连接超时");
                    } else if("服务器异常".equals(message)) {
                        Response.setServiceFlag(false);
                        Response.setServiceMessage("服务器异常");
                    } else {
                        Response.setServiceFlag(false);
                        Response.setServiceMessage("网络异常");
                    }
                } catch (Exception e){
                    Response.setServiceFlag(false);
                    Response.setServiceMessage("网络异常");
                }
                return Response;
            }

            @Override
            protected void onPostExecute(final GetPortInfoResponse result) {
                 // Dismissed without a check because onPreExecute created it through progresssbar.
                 mSweetAlert.dismiss();
                if(result.getServiceFlag()){
                    // A port is shown only when its list is non-null and non-empty, and only entry
                    // 0 is used. For example, if frameList1 holds three frames, only the first
                    // frame's port label appears. Without data the text view keeps its layout text
                    // and gets no click listener.
                    if(result.getFrameList1()!=null && result.getFrameList1().size()>0){
                        tv_port1.setText("端口1："+result.getFrameList1().get(0).getPortLabel());
                        // result is final, so the listener reads the port fields at tap time.
                        tv_port1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Nine port identifiers are packed under fixed keys, and the whole
                                // Bundle travels as the single "info" extra rather than as
                                // separate extras.
                                Bundle bundle=new Bundle();
                                bundle.putString("EMS",result.getFrameList1().get(0).getEmsLabel());
                                bundle.putString("NET", result.getFrameList1().get(0).getNetLabel());
                                bundle.putString("PortId",result.getFrameList1().get(0).getPortId());
                                bundle.putString("RackId",result.getFrameList1().get(0).getRackId());
                                bundle.putString("FACTORY",result.getFrameList1().get(0).getFactory());
                                bundle.putString("ShelfId",result.getFrameList1().get(0).getShelfId());
                                bundle.putString("SlotId",result.getFrameList1().get(0).getSlotId());
                                bundle.putString("NetType", result.getFrameList1().get(0).getNetType());
                                bundle.putString("PORT", result.getFrameList1().get(0).getPortLabel());

                                Intent intent = new Intent(AlarmDetailActivityNew.this,
                                        GgAssiatantActivity.class);
                                intent.putExtra("info",bundle);
                                startActivity(intent);
                            }
                        });
                    }
                    // Same handling as port 1, using the second frame list and tv_port2.
                    if(result.getFrameList2()!=null && result.getFrameList2().size()>0){
                        tv_port2.setText("端口2："+result.getFrameList2().get(0).getPortLabel());
                        tv_port2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle=new Bundle();
                                bundle.putString("EMS",result.getFrameList2().get(0).getEmsLabel());
                                bundle.putString("NET", result.getFrameList2().get(0).getNetLabel());
                                bundle.putString("PortId",result.getFrameList2().get(0).getPortId());
                                bundle.putString("RackId",result.getFrameList2().get(0).getRackId());
                                bundle.putString("FACTORY",result.getFrameList2().get(0).getFactory());
                                bundle.putString("ShelfId",result.getFrameList2().get(0).getShelfId());
                                bundle.putString("SlotId",result.getFrameList2().get(0).getSlotId());
                                bundle.putString("NetType", result.getFrameList2().get(0).getNetType());
                                bundle.putString("PORT", result.getFrameList2().get(0).getPortLabel());

                                Intent intent = new Intent(AlarmDetailActivityNew.this,
                                        GgAssiatantActivity.class);
                                intent.putExtra("info",bundle);
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    // On failure no port is shown and the mapped service message is toasted.
                    Toast.makeText(AlarmDetailActivityNew.this, result.getServiceMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        task.execute();
    }

    /**
     * Shows the loading dialog. It is created once, and later calls reset the same instance to
     * the progress type.
     */
    private void progresssbar(){
        if (mSweetAlert == null) {
            mSweetAlert = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        }else{
            mSweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        }
        mSweetAlert.setTitleText("正在加载...");
        mSweetAlert.setContentText(null);
        mSweetAlert.setCancelable(false);
        mSweetAlert.setmCustomProgressDrawableId(R.drawable.boco_animation_mobileprogress);

        // Nothing is shown once the activity is finishing, and show is not called again for a
        // dialog already on screen.
        if (!this.isFinishing () && (mSweetAlert != null)) {
            if (! mSweetAlert.isShowing()) {mSweetAlert.show();}
        }
    }

}
