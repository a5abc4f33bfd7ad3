/*
 * Lists line-break alarms for the region and city given in the launching intent's extras. onCreate
 * sets up the title bar and then starts download(). download's AsyncTask shows the shared loading
 * dialog, queries the alarm service off the main thread, and on success hands the returned list to
 * ListAdapter. The intent's "type" extra (7 when absent) decides the request fields, what each row
 * shows and which detail screen a row opens; only 7 and 8 are handled. The dialog in mSweetAlert
 * is shared by progresssbar, onPostExecute and onDestroy.
 */
package com.chinamobile.gz.mobileom.alarmapp.activity;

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
import com.chinamobile.gz.mobileom.alarmapp.AlarmDetailActivity1;
import com.chinamobile.gz.mobileom.alarmapp.AlarmDetailActivity2;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.List;

public class AlarmActivityNew extends Activity {
    private  ListView listview;
    private TextView tv_title;
    private ImageView img_back;
    /**
     * Created lazily by progresssbar, so it stays null until the first download starts; onDestroy
     * checks for that.
     */
    private SweetAlertDialog mSweetAlert;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        listview = (ListView) findViewById(R.id.lv_alarm);
        tv_title = (TextView) findViewById(R.id.titlebar_title);
        tv_title.setText("告警列表");
        img_back = (ImageView) findViewById(R.id.titlebar_back);
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Called after the list view is found, because onPostExecute sets the adapter on that
        // field.
        download();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity's window if the activity is
        // destroyed while a request is loading. The null check covers destruction before any
        // dialog was created.
        if (mSweetAlert != null && mSweetAlert.isShowing()) {
            mSweetAlert.dismiss();
        }
        super.onDestroy();
    }


    /**
     * 请求获取数据
     */
    private void download(){
        AsyncTask<Void,String, GetLineBreakAlarmResponse> task=new AsyncTask<Void, String, GetLineBreakAlarmResponse>() {
            @Override
            protected void onPreExecute() {
                progresssbar();
            }

            @Override
            protected GetLineBreakAlarmResponse doInBackground(Void... voids) {
                // Built up front so the catch blocks have an object to mark as failed; on success
                // it is replaced by the service's reply.
                GetLineBreakAlarmResponse Response=new GetLineBreakAlarmResponse();
                GetLineBreakAlarmRequest request=new GetLineBreakAlarmRequest();
                request.setRegionId(getIntent().getStringExtra("regionId"));
                request.setCityId(getIntent().getStringExtra("cityId"));
                // The type is sent as a string. With no extra it is "7", and the name extra then
                // goes into reserved2; type 8 sends type "8" and no name.
                request.setType(String.valueOf(getIntent().getIntExtra("type",7)));
                if(getIntent().getIntExtra("type",7)==7){
                    request.setReserved2(getIntent().getStringExtra("name"));
                }
                try {
                    // The client is initialised before every call, on the background thread.
                    ServiceUtils.initClient();
                    Response = ServiceUtils.getBO(IGuizhouAlarmService.class).getLineBreakAlarm(request);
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
            protected void onPostExecute(GetLineBreakAlarmResponse result) {
                // mSweetAlert is non-null here because onPreExecute created it; it is dismissed
                // only if it is still showing.
                if (mSweetAlert.isShowing()) {mSweetAlert.dismiss();}
                // On failure no adapter is set, and the service message is shown.
                if(result.getServiceFlag()){
                    List<AlarmInfo>  AlarmInfos=result.getDataList();
                    // The adapter keeps the list returned by getDataList, and getCount reads its
                    // size.
                    ListAdapter adapter=new ListAdapter(AlarmInfos);
                    listview.setAdapter(adapter);
                } else {
                    Toast.makeText(AlarmActivityNew.this, result.getServiceMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        task.execute();
    }

    /**
     * Shows the loading dialog. It is created once, and later calls reset the same instance to
     * the progress type before showing it.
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

    /**
     * Binds each AlarmInfo to a newly inflated row. getItem and getItemId return placeholders
     * because each row handles its own click instead of going through the ListView.
     */
    class ListAdapter extends BaseAdapter {
        private List<AlarmInfo> listinfo=null;
        public ListAdapter(List<AlarmInfo >listinfo){
            this.listinfo=listinfo;
        }
        @Override
        public int getCount() {
            return listinfo.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final  int position, View view, ViewGroup viewgroup) {
            // A new row is inflated on every call; the view passed in is not reused.
            View view1= LayoutInflater.from(AlarmActivityNew.this).inflate(R.layout.staticlist_item,viewgroup,false);
            TextView tv_title= (TextView) view1.findViewById(R.id.static_title);
            TextView tv_id=(TextView)view1.findViewById(R.id.static_id);
            TextView tv_region=(TextView)view1.findViewById(R.id.static_region);
            TextView tv_vende=(TextView)view1.findViewById(R.id.static_vender);
            TextView tv_alarm_title=(TextView)view1.findViewById(R.id.tv_alarm_title);
            TextView tv_time=(TextView)view1.findViewById(R.id.static_time);
            ((ImageView)view1.findViewById(R.id.img_location)).setVisibility(View.GONE);
            LinearLayout linear2=(LinearLayout)view1.findViewById(R.id.linear2);
            // Type 7 rows show the network-element label and class; type 8 rows reveal linear2 and
            // show the equipment label, class and vendor. Both show the event time and title. For
            // any other type the text views keep their layout text.
            if(getIntent().getIntExtra("type",7)==7){
                tv_title.setText("网元名称:" + listinfo.get(position).getNeLabel());
                tv_region.setText("网元类型:" + listinfo.get(position).getObjectClassName());
                tv_id.setText(listinfo.get(position).getEventTime());
                tv_alarm_title.setText("告警标题:" + listinfo.get(position).getTitleText());

            }else if(getIntent().getIntExtra("type",7)==8){
                linear2.setVisibility(View.VISIBLE);
                tv_title.setText("设备名称:" + listinfo.get(position).getEqpLabel());
                tv_region.setText("设备类型:" + listinfo.get(position).getEqpObjectClass());
                tv_id.setText(listinfo.get(position).getEventTime());
                tv_alarm_title.setText("告警标题:" + listinfo.get(position).getTitleText());
                tv_vende.setText("厂家:"+listinfo.get(position).getVendorName());
            }
            // position is final, so each listener opens the alarm of its own row. The cast selects
            // the Serializable putExtra overload, and a type other than 7 or 8 makes the click do
            // nothing.
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(getIntent().getIntExtra("type",7)==7){
                        Intent intent=new Intent(AlarmActivityNew.this,AlarmDetailActivity1.class);
                        intent.putExtra("info",(Serializable)listinfo.get(position));
                        startActivity(intent);
                    }else if(getIntent().getIntExtra("type",7)==8){
                        Intent intent=new Intent(AlarmActivityNew.this,AlarmDetailActivity2.class);
                        intent.putExtra("info",(Serializable)listinfo.get(position));
                        startActivity(intent);
                    }
                }
            });
            return view1;
        }
    }
}
