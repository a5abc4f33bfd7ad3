/*
 * Shows a list of line-break alarms fetched from a remote alarm service for the region, city and
 * type passed in the starting intent. onCreate binds the title bar and calls download, whose
 * AsyncTask shows the progress dialog, builds and sends the request off the main thread, and then
 * either fills the ListView through ListAdapter or toasts the service message. The type extra,
 * defaulting to 7, decides the request fields, which alarm fields each row shows and which detail
 * screen a tap opens. onDestroy cancels the task and closes the dialog.
 */
package com.chinamobile.gz.mobileom.alarmapp;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.GetLineBreakAlarmRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetLineBreakAlarmResponse;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.alarm.AlarmInfo;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.List;

public class AlarmActivity extends Activity {
    private ListView listview;
    private TextView tv_title;
    private ImageView img_back;
    /**
     * Created lazily by progresssbar and reused across loads; onPostExecute and onDestroy dismiss
     * it.
     */
    private SweetAlertDialog mSweetAlert;
    /**
     * Kept so onDestroy can cancel the running load; a cancelled AsyncTask skips onPostExecute,
     * which would otherwise write to views of a destroyed activity.
     */
    private AsyncTask<Void, String, GetLineBreakAlarmResponse> mTask;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        listview=(ListView) findViewById(R.id.lv_alarm);
        tv_title=(TextView)findViewById(R.id.titlebar_title);
        tv_title.setText("告警列表");
        img_back=(ImageView)findViewById(R.id.titlebar_back);
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    finish();
            }
        });
        // The load starts only after listview is bound, because onPostExecute sets its adapter.
        download();
    }
    @Override
    protected void onDestroy() {
        if (mTask != null) {
            mTask.cancel(true);
        }
        // Dismissing here keeps a showing dialog from outliving the activity whose window it is
        // attached to.
        if (mSweetAlert != null && mSweetAlert.isShowing()) {
            mSweetAlert.dismiss();
        }
        super.onDestroy();
    }
    private void download(){

        mTask = new AsyncTask<Void, String, GetLineBreakAlarmResponse>() {

            @Override
            protected void onPreExecute() {
                // onPreExecute runs on the main thread before doInBackground, so the dialog is up
                // before the network call begins.
                progresssbar();
            }

            /**
             * 后台方法：获取告警列表
             */
            @Override
            protected GetLineBreakAlarmResponse doInBackground(Void... params) {
                GetLineBreakAlarmResponse Response = new GetLineBreakAlarmResponse();
                GetLineBreakAlarmRequest request = new GetLineBreakAlarmRequest();
                request.setRegionId(getIntent().getStringExtra("regionId"));
                request.setCityId(getIntent().getStringExtra("cityId"));
                // A missing type extra counts as 7, so the request is sent with type "7" and also
                // carries the name extra as reserved2; type 8 sends "8" and leaves reserved2
                // unset.
                request.setType(String.valueOf(getIntent().getIntExtra("type",7)));
                if(getIntent().getIntExtra("type",7)==7){
                    request.setReserved2(getIntent().getStringExtra("name"));
                }
                try {
                    // The client is initialised before getBO returns the service proxy, and both
                    // sit in the try so any failure ends as a failed response rather than an
                    // exception.
                    ServiceUtils.initClient();
                    Response = ServiceUtils.getBO(IGuizhouAlarmService.class).getLineBreakAlarm(request);
                } catch (UndeclaredThrowableException ex) {
                    String message = ex.getCause().getMessage();
                    if ("连接超时".equals(message)) {
                        Response.setServiceFlag(false);
                        Response.setServiceMessage("连接超时");
                    } else if ("服务器异常".equals(message)) {
                        Response.setServiceFlag(false);
                        Response.setServiceMessage("服务器异常");
                    }else{
                        Response.setServiceFlag(false);
                        Response.setServiceMessage("网络异常");
                    }
                } catch (Exception e) {
                    Response.setServiceFlag(false);
                    Response.setServiceMessage("网络异常");
                }
                // After a failure this is the fresh response created at the top, with only the
                // flag and message set.
                return Response;
            }

            @Override
            protected void onPostExecute(GetLineBreakAlarmResponse result) {
                // Dismissed before the flag check so the dialog also closes on failure. A failed
                // call leaves the list as it was and shows the service message.
                mSweetAlert.dismiss();
                if (result.getServiceFlag()) {
                    List<AlarmInfo> AlarmInfos=result.getDataList();
                    // A new adapter replaces any earlier one, so the list shows exactly this
                    // response's alarms.
                    ListAdapter adapter=new ListAdapter(AlarmInfos);
                    listview.setAdapter(adapter);
                } else {
                    Toast.makeText(AlarmActivity.this, result.getServiceMessage(), Toast.LENGTH_SHORT).show();
                }
            }

        }.execute();
    }
    private void progresssbar() {//加载条
        // One dialog per activity, reused across loads and switched back to the progress type when it
        // already exists.
        if (mSweetAlert == null) {
            mSweetAlert = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        } else {
            mSweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        }
        mSweetAlert.setTitleText("正在加载...");
        mSweetAlert.setContentText(null);
        mSweetAlert.setCancelable(false);
        mSweetAlert.setmCustomProgressDrawableId(R.drawable.boco_animation_mobileprogress);
        // Skips showing while the activity is finishing, and does not show again if the dialog is
        // already visible.
        if (!isFinishing() && mSweetAlert != null && !mSweetAlert.isShowing()) {
            mSweetAlert.show();
        }
    }
    /**
     * Rows are bound straight from listinfo by position; getItem and getItemId return fixed
     * placeholders. getCount reads the list's size, so the adapter needs a non-null list.
     */
    class ListAdapter extends BaseAdapter{
        private List<AlarmInfo> listinfo;

        public ListAdapter(List<AlarmInfo> listinfo) {
            this.listinfo = listinfo;
        }
        @Override
        public int getCount() {
            return listinfo.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on each call and convertView is not reused, so no text or
            // visibility from an earlier row carries over.
            View itemView = LayoutInflater.from(AlarmActivity.this).inflate(R.layout.staticlist_item, parent,
                    false);
            TextView tv_title=(TextView)itemView.findViewById(R.id.static_title);
            TextView tv_id=(TextView)itemView.findViewById(R.id.static_id);
            TextView tv_region=(TextView)itemView.findViewById(R.id.static_region);
            TextView tv_vende=(TextView) itemView.findViewById(R.id.static_vender);
            TextView tv_alarm_title=(TextView) itemView.findViewById(R.id.tv_alarm_title);
            TextView tv_time=(TextView)itemView.findViewById(R.id.static_time);
            ImageView img=(ImageView) itemView.findViewById(R.id.img_location);
            // The location icon is hidden on every row.
            img.setVisibility(View.GONE);
            LinearLayout linear2=(LinearLayout) itemView.findViewById(R.id.linear2);
            // Type 7 rows show the network element name and type; type 8 rows show the equipment
            // name, type and vendor and make linear2 visible; any other type leaves the texts as
            // the layout has them.
            if(getIntent().getIntExtra("type",7)==7){
                tv_title.setText("网元名称:"+listinfo.get(position).getNeLabel());
                tv_region.setText("网元类型:"+listinfo.get(position).getObjectClassName());
                tv_id.setText(listinfo.get(position).getEventTime());
                tv_alarm_title.setText("告警标题:"+listinfo.get(position).getTitleText());
            }else if (getIntent().getIntExtra("type",7)==8){
                linear2.setVisibility(View.VISIBLE);
                tv_title.setText("设备名称:"+listinfo.get(position).getEqpLabel());
                tv_region.setText("设备类型:"+listinfo.get(position).getEqpObjectClass());
                tv_id.setText(listinfo.get(position).getEventTime());
                tv_alarm_title.setText("告警标题:"+listinfo.get(position).getTitleText());
                tv_vende.setText("厂家:"+listinfo.get(position).getVendorName());
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type is read again at tap time: 7 opens AlarmDetailActivity1 and 8 opens
                    // AlarmDetailActivity2, each given the row's AlarmInfo under "info"; other
                    // types do nothing.
                    if(getIntent().getIntExtra("type",7)==7){
                        Intent intent=new Intent(AlarmActivity.this,AlarmDetailActivity1.class);
                        intent.putExtra("info",(Serializable) listinfo.get(position));
                        startActivity(intent);
                    }else if (getIntent().getIntExtra("type",7)==8){
                        Intent intent=new Intent(AlarmActivity.this,AlarmDetailActivity2.class);
                        intent.putExtra("info",(Serializable) listinfo.get(position));
                        startActivity(intent);
                    }
                }
            });
            return itemView;
        }
    }
}
