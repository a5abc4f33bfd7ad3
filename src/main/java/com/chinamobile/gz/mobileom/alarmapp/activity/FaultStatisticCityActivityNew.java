/*
 * Displays alarm statistics for one area as a chart and opens drill-down screens from it. onCreate
 * sets the title from the areaName extra, wires the back button and starts download. download
 * fetches statistics on a background thread using the type and regionId extras, with a
 * non-cancelable progress dialog shown meanwhile. On success, show combines the returned map with
 * the nextList extra into series names, random colours, per-series counts and region labels, and
 * hands them to ChartsData and AlarmanAlysis to draw. The click handler it installs depends on the
 * type extra, and each handler forwards region ids to AlarmActivity or OutServiceActivity.
 */
package com.chinamobile.gz.mobileom.alarmapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.AlarmStatics;
import com.welrarix.bmdp.alarmIntegration.entity.GeneralAlarm;
import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmStaticsRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmStaticsResponse;
import com.welrarix.bmdp.alarmIntegration.entity.InitialData;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.alarmapp.AlarmActivity;
import com.chinamobile.gz.mobileom.alarmapp.OutServiceActivity;
import com.chinamobile.gz.mobileom.alarmapp.entity.ChartsListData;
import com.chinamobile.gz.mobileom.alarmapp.model.ChartsData;
import com.chinamobile.gz.mobileom.alarmapp.ui.AlarmanAlysis;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class FaultStatisticCityActivityNew extends Activity {

    private ImageView img_back;

    private TextView tv_title;

    /**
     * Kept so the anonymous click listeners can build Intents.
     */
    private Context context=this;


    /**
     * The container view that AlarmanAlysis draws the chart into.
     */
    private View chartview;




    /**
     * Assigned only after a successful download and null before that.
     */
    private AlarmanAlysis  mAlarmanAlysis ;

    /**
     * Created by progresssbar in onPreExecute and dismissed in onPostExecute.
     */
    private   SweetAlertDialog mSweetAlert;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.boco_faultstaticticcity_activity);

        tv_title=  (TextView)findViewById(R.id.titlebar_title);

        tv_title.setText(getIntent().getStringExtra("areaName")+"告警");

        img_back=  (ImageView)findViewById(R.id.titlebar_back);

        img_back.setVisibility(View.VISIBLE);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        chartview=findViewById(R.id.baseview);

        download();
    }

    private void download()
    {
        new AsyncTask<Void, String, GetAlarmStaticsResponse>() {
            @Override
            protected void onPreExecute() {
                // Runs on the UI thread before doInBackground, so the dialog exists by the time
                // onPostExecute dismisses it.
                progresssbar();
            }

            @Override
            protected GetAlarmStaticsResponse doInBackground(Void... arg0) {

                // Built up front so the failure paths can still return a non-null object, with its
                // flag set to false.
                GetAlarmStaticsResponse Response=new GetAlarmStaticsResponse();

                GetAlarmStaticsRequest request=new GetAlarmStaticsRequest();
                request.setType(getIntent().getStringExtra("type"));
                request.setRegionId(getIntent().getStringExtra("regionId"));
                try {
                    // The client is initialised before the service proxy is looked up, on every
                    // download.
                    ServiceUtils.initClient();
                    IGuizhouAlarmService  service = ServiceUtils
                            .getBO(IGuizhouAlarmService.class);
                    Response = service.getGeneralAlarmStatics(request);



                } catch (UndeclaredThrowableException ex) {
                    // The cause's message picks the service message. The timeout and server-error
                    // texts are passed through as they are, and any other cause, including a
                    // missing one, becomes the network-error text.
                    String message = ex.getCause() == null ? null : ex.getCause().getMessage();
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
                } catch (Exception e) {
                    // Any other exception is also reported as the network-error text.
                    Response.setServiceFlag(false);
                    Response.setServiceMessage("网络异常");
                }

                return Response;
            }

            @Override
            protected void onPostExecute(GetAlarmStaticsResponse result) {
                // The dialog is dismissed before the flag is checked, so it closes on both success
                // and failure.
                mSweetAlert.dismiss();

                // When the flag is false nothing more happens: no chart is drawn and the service
                // message is not displayed.
                if( result.getServiceFlag())
                {

                    show(result.getDataMap(),(List<InitialData>)getIntent().getSerializableExtra("nextList"));
                }
            }
        }.execute();
    }


    private void progresssbar()
    {
        if (mSweetAlert == null) {
            mSweetAlert = new SweetAlertDialog(this,
                    SweetAlertDialog.PROGRESS_TYPE);
        } else {
            mSweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        }
        mSweetAlert.setTitleText("正在加载...");
        mSweetAlert.setContentText(null);
        mSweetAlert.setCancelable(false);
        mSweetAlert.setmCustomProgressDrawableId(R.drawable.boco_animation_mobileprogress);
        if (!isFinishing()) {
            if (mSweetAlert != null) {
                if (!mSweetAlert.isShowing()) {
                    mSweetAlert.show();
                }
            }
        }
    }

    private void show(Map<String, GeneralAlarm> mapData,List<InitialData>  nextList)
    {
        // title has one more slot than nextList: slot 0 holds the fixed district heading, followed
        // by one series name per entry. title1 and color line up one-to-one with nextList. For
        // entries A and B, title is [heading, A, B], title1 is [A, B], and there are two colours.
        String[] title=new String[nextList.size()+1];

        String[] title1=new String[nextList.size()];

        String[] color=new String[nextList.size()];
        for(int i=0;i<nextList.size()+1;i++)
        {
                if(i==0)
                {
                    title[i]="区县";
                }
                else
                {
                    title[i]=nextList.get(i-1).getName();
                    title1[i-1]=nextList.get(i-1).getName();
                    // Colours are generated again on each call, so series colours differ between
                    // visits.
                    color[i-1]="#"+getRandColorCode();
                }
        }
        List<List<String>> listData=new ArrayList<List<String>>();
        for(int i=0;i<nextList.size();i++ )
        {
            // Each series takes its counts from the map entry keyed by that item's type, in the
            // order of that entry's alarm list. Since labels come only from the first series,
            // counts at the same position are treated as the same region.
            GeneralAlarm  mGeneralAlarm =  mapData.get(nextList.get(i).getType());
            List<AlarmStatics> alarmLis=	mGeneralAlarm.getAlarmList();
            List<String>  listString=new ArrayList<String>();
            for(int k=0;k<alarmLis.size();k++)
            {
                listString.add(alarmLis.get(k).getNum());
            }
            listData.add(listString);
        }

        List<String> labels=new ArrayList<String>();
        // The first nextList entry supplies the region labels. So nextList needs at least one
        // entry, and that entry's type must be a key in mapData.
        GeneralAlarm  mGeneralAlarm =  mapData.get(nextList.get(0).getType());
        for(int i=0;i<mGeneralAlarm.getAlarmList().size();i++)
        {
            labels.add( mGeneralAlarm.getAlarmList().get(i).getRegionName());
        }



         ChartsListData mChartsListData = ChartsData.getChartsData(labels,color,title1,listData,title,mapData.get(nextList.get(0).getType()).getAlarmList());

         mAlarmanAlysis = new AlarmanAlysis(this,chartview,mChartsListData.getmMultiSeriesData(),mChartsListData.getmListData());

         mAlarmanAlysis.showAlarmanAlysis();

         // The type extra arrives as a string and is parsed to pick the handler. Type 7 listens
         // for unit clicks, which also pass a name and a data value.
         if(Integer.valueOf(getIntent().getStringExtra("type"))==7)
         {
               mAlarmanAlysis.setOnUnitClick(new AlarmanAlysis.UnitOnClick() {
                   @Override
                   public void OnClick(Object object,String name,String data) {
                       Intent intent=new Intent(context, AlarmActivity.class);
                       AlarmStatics   mAlarmStatics=(AlarmStatics)object;
                       // A data value of "0" opens nothing. Otherwise AlarmActivity receives the
                       // clicked region as cityId, this screen's regionId, the type and the
                       // clicked name.
                       if(!data.equals("0")) {
                           intent.putExtra("cityId", mAlarmStatics.getRegionId());
                           intent.putExtra("regionId", getIntent().getStringExtra("regionId"));
                           // type is forwarded as an int extra, not as the string this screen
                           // reads.
                           intent.putExtra("type",Integer.valueOf(getIntent().getStringExtra("type")));
                           intent.putExtra("name",name);
                           startActivity(intent);
                       }


                   }
               });
         }
         else
         {
             mAlarmanAlysis.setOnItemClick(new AlarmanAlysis.ItemOnClick() {
                 @Override
                 public void OnClick(Object object) {
                     int type =Integer.valueOf(getIntent().getStringExtra("type"));
                     // Type 8 opens AlarmActivity for the clicked region. Every other non-7 type
                     // opens OutServiceActivity, which also receives the cell id and the area
                     // name.
                     if(type==8)
                     {
                         Intent intent=new Intent(context, AlarmActivity.class);
                         intent.putExtra("cityId",((AlarmStatics)object).getRegionId());
                         intent.putExtra("regionId", getIntent().getStringExtra("regionId"));
                         intent.putExtra("type",type);
                         startActivity(intent);
                     }
                     else
                     {
                         Intent intent=new Intent(context, OutServiceActivity.class);

                         AlarmStatics   mAlarmStatics=(AlarmStatics)object;

                         intent.putExtra("cityId",mAlarmStatics.getRegionId());
                         intent.putExtra("regionId", getIntent().getStringExtra("regionId"));
                         intent.putExtra("cellid",mAlarmStatics.getCellId());
                         intent.putExtra("areaName",getIntent().getStringExtra("areaName"));
                         intent.putExtra("type",type);
                         startActivity(intent);
                     }

                 }
             });
         }


    }




    // Returns a random six-digit uppercase hex colour without the leading '#'.
    private String getRandColorCode(){
        String r,g,b;
        Random random = new Random();
        // nextInt(256) yields 0..255. A value below 16 gives a single hex digit and is padded
        // below, for example 10 becomes "A" and then "0A", so each channel is two characters.
        r = Integer.toHexString(random.nextInt(256)).toUpperCase();
        g = Integer.toHexString(random.nextInt(256)).toUpperCase();
        b = Integer.toHexString(random.nextInt(256)).toUpperCase();

        r = r.length()==1 ? "0" + r : r ;
        g = g.length()==1 ? "0" + g : g ;
        b = b.length()==1 ? "0" + b : b ;

        return r+g+b;
    }

}
