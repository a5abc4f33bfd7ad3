/*
 * Fetches alarm statistics for one region from the remote alarm service and draws them as a
 * multi-series chart, then opens a detail screen when the chart is tapped. onCreate sets up the
 * title bar and calls download. download's background task builds the request from the launching
 * intent's type and regionId extras, and its UI-thread callbacks show a blocking progress dialog
 * first and dismiss it when the result arrives. On success, show picks the child categories out of
 * the intent's serialized nextList, matching type and, when type2 is non-empty, type1 one level
 * down. It then turns each matching category's data into a chart column. A failure ends in a toast
 * with the service message.
 */
package com.chinamobile.gz.mobileom.alarmapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.AlarmStatics;
import com.welrarix.bmdp.alarmIntegration.entity.GeneralAlarm;
import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmStaticsRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmStaticsResponse;
import com.welrarix.bmdp.alarmIntegration.entity.InitialData;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.alarmapp.entity.ChartsListData;
import com.chinamobile.gz.mobileom.alarmapp.model.ChartsData;
import com.chinamobile.gz.mobileom.alarmapp.ui.AlarmanAlysis;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class FaultStatisticCityActivity1 extends Activity {
    /**
     * Used as the Context for the failure toast and for the detail-screen intents built inside the
     * anonymous listeners.
     */
    private Context context = FaultStatisticCityActivity1.this;
    //加载动画
    private SweetAlertDialog mSweetAlert;
    //title去头部函数
    private ImageView img_back;
    private TextView tv_title;
    //图表布局
    private View chartview;
    //图表函数
    private AlarmanAlysis mAlarmanAlysis;

    /**
     * Titles the screen from the areaName extra. download is called last, so the chart container
     * has already been looked up before any result can be drawn.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boco_faultstaticticcity_activity);
        //标题栏
        tv_title = (TextView) findViewById(R.id.titlebar_title);
        tv_title.setText(getIntent().getStringExtra("areaName") + "告警");
        img_back = (ImageView) findViewById(R.id.titlebar_back);
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                FaultStatisticCityActivity1.this.finish();
            }
        });

        //图表布局
        chartview = findViewById(R.id.baseview);
        download();
    }

    /**
     * Starts a new AsyncTask on each call. onPreExecute and onPostExecute run on the UI thread and
     * doInBackground on a worker thread, so the dialog always exists before it is dismissed.
     */
    private void download() {
        new AsyncTask<Void, String, GetAlarmStaticsResponse>() {

            @Override
            protected void onPreExecute() {
                progresssbar();
            }

            // Response starts as an empty object so every exception path has something to flag,
            // and on success it is replaced by the service's own response. The
            // UndeclaredThrowableException branch reads the wrapped cause's message: the two known
            // messages are copied as-is into the service message. Anything else, like any other
            // exception, becomes the generic network message, and the flag is set false so
            // onPostExecute takes the toast branch.
            @Override
            protected GetAlarmStaticsResponse doInBackground(Void... arg0) {
                GetAlarmStaticsResponse Response = new GetAlarmStaticsResponse();
                GetAlarmStaticsRequest request = new GetAlarmStaticsRequest();
                request.setType(getIntent().getStringExtra("type"));
                request.setRegionId(getIntent().getStringExtra("regionId"));
                try {
                    ServiceUtils.initClient();
                    Response = ServiceUtils.getBO(IGuizhouAlarmService.class).getGeneralAlarmStatics(request);

                } catch (UndeclaredThrowableException ex) {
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
                } catch (Exception e) {
                    Response.setServiceFlag(false);
                    Response.setServiceMessage("网络异常");
                }
                return Response;
            }

            // The dismiss comes before the branch and relies on mSweetAlert having been set by
            // onPreExecute.
            @Override
            protected void onPostExecute(GetAlarmStaticsResponse result) {
                mSweetAlert.dismiss();
                // When the flag is false, the dialog is closed and the service message is shown.
                if (result.getServiceFlag() == true) {
                    show(result.getDataMap());
                } else {
                    Toast.makeText(context, result.getServiceMessage(), Toast.LENGTH_SHORT).show();
                }

            }

        }.execute();
    }

    //进度条的函数
    private void progresssbar() {
        // Reuses one dialog across calls, switching an existing one back to progress type.
        // setCancelable(false) keeps the back key from closing it, so it stays until onPostExecute
        // dismisses it. It is shown only while the activity is not finishing and the dialog is not
        // already visible, so repeated calls do not stack.
        if (mSweetAlert == null) {
            mSweetAlert = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        } else {
            mSweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        }
        mSweetAlert.setTitleText("正在加载...");
        mSweetAlert.setContentText(null);
        mSweetAlert.setCancelable(false);
        mSweetAlert.setmCustomProgressDrawableId(R.drawable.boco_animation_mobileprogress);
        if (!this.isFinishing()) {
            if (mSweetAlert != null && !mSweetAlert.isShowing()) {
                mSweetAlert.show();
            }
        }
    }

    //绘制图表并设置点击事件
    private void show( Map<String, GeneralAlarm> alarmMap) {
        // Finds the child category list to chart. With an empty type2, the top-level entry whose
        // type equals type supplies nextList, and the whole result map is used. Otherwise that
        // entry's children are searched for type1, and the result map's value under type1 is cast
        // to a map and used as the per-category lookup. No loop breaks, so the last match wins.
        // The type2 and nextList extras must be present and a match must exist, since
        // nextList.size() is read next.
        String type = getIntent().getStringExtra("type");
        String type1 = getIntent().getStringExtra("type1");
        String type2 = getIntent().getStringExtra("type2");
        List<InitialData> InitialDatalist = (List<InitialData>) getIntent().getSerializableExtra("nextList");
        List<InitialData> nextList = null;
        Map<String, GeneralAlarm> mapData=null ;
        for (InitialData data : InitialDatalist) {
            if (type2.equals("")) {
                if (data.getType().equals(type)) {
                    nextList = data.getNextList();
                    mapData=alarmMap;
                }
            } else {
                if (data.getType().equals(type)) {
                    List<InitialData> InitialDatalist1 = data.getNextList();
                    for (InitialData data1 : InitialDatalist1) {
                        if (data1.getType().equals(type1)) {
                            nextList = data1.getNextList();
                            mapData=(Map) alarmMap.get(type1);
                        }
                    }
                }
            }
        }
        //初始化
        String[] title = new String[nextList.size() + 1];//图表的列名
        // For a nextList with two categories named A and B, title becomes [fixed first-column
        // header, A, B], title1 becomes [A, B] and color gets two random codes. title is one
        // longer because slot 0 holds the header.
        String[] title1 = new String[nextList.size()];//多数据的名称
        String[] color = new String[nextList.size()];//柱形图颜色
        //循环赋值
        for (int i = 0; i < nextList.size() + 1; i++) {
            //第一次循环赋值
            if (i == 0) {
                // Slot 0 only gets the header. Every later i fills index i of title and index i-1
                // of title1 and color, keeping the three arrays aligned.
                title[i] = "区县";
                continue;
                //图表后面的列表名称
            } else {
                title[i] = nextList.get(i - 1).getName();
                title1[i - 1] = nextList.get(i - 1).getName();
                //颜色
                color[i - 1] = "#" + getRandColorCode();
            }

        }
        //遍历数据把所有类型的数据放在同一列表中
        List<List<String>> listData = new ArrayList<List<String>>();
        // Builds one inner list per category, in nextList order, holding each AlarmStatics count
        // as a string. Each category's type must be a key of mapData.
        for (int i = 0; i < nextList.size(); i++) {


            GeneralAlarm mGeneralAlarm = mapData
                    .get(nextList.get(i).getType());
            //获取每个区域的数据信息
            List<AlarmStatics> alarmLis = mGeneralAlarm.getAlarmList();
            //把每个区域的数据信息给转化成string
            List<String> listString = new ArrayList<>();
            for (int k = 0; k < alarmLis.size(); k++) {
                listString.add(alarmLis.get(k).getNum());
            }
            listData.add(listString);
        }
        //设置图表的标签
        List<String> labels = new ArrayList<>();
        // Row labels come only from the first category's alarm list, so the counts in listData are
        // matched to regions purely by position, and each category's list must follow the same
        // region order. nextList must be non-empty because index 0 is read.
        GeneralAlarm mGeneralAlarm = mapData
                .get(nextList.get(0).getType());
        for (int i = 0; i < mGeneralAlarm.getAlarmList().size(); i++) {
            labels.add(mGeneralAlarm.getAlarmList().get(i)
                    .getRegionName());
        }

        // The first category's AlarmStatics list is passed alongside the labels, colors, names and
        // counts to build the chart series and list data.
        ChartsListData mChartsListData = ChartsData.getChartsData(labels,
                color, title1, listData, title, mapData.get(nextList.get(0)
                        .getType()).getAlarmList());
        //实例化
        mAlarmanAlysis=new AlarmanAlysis(this,chartview, mChartsListData.getmMultiSeriesData(), mChartsListData.getmListData());
        // The chart is drawn before a click listener is attached. Which listener is used depends
        // on the type extra, which must parse as an integer.
        mAlarmanAlysis.showAlarmanAlysis();
        if (Integer.valueOf(getIntent().getStringExtra("type")) == 7) {
            // With type 7, a unit click opens AlarmActivity only when the clicked value is not the
            // string "0". It passes the clicked statistic's region id as cityId, this screen's
            // regionId, the numeric type and the clicked name.
            mAlarmanAlysis.setOnUnitClick(new AlarmanAlysis.UnitOnClick() {
                @Override
                public void OnClick(Object object, String name,String data) {
                    Intent intent = new Intent(context, AlarmActivity.class);
                    AlarmStatics mAlarmStatics = (AlarmStatics) object;
                    if(!data.equals("0")){
                        intent.putExtra("cityId", mAlarmStatics.getRegionId());
                        intent.putExtra("regionId",getIntent().getStringExtra("regionId"));
                        intent.putExtra("type", Integer.valueOf(getIntent().getStringExtra("type")));
                        intent.putExtra("name", name);
                        startActivity(intent);
                    }

                }
            });

        } else {
            // For any other type, an item click routes by type. 8 opens AlarmActivity with cityId,
            // regionId and type, and every other value opens OutServiceActivity, also passing the
            // cell id and areaName.
            mAlarmanAlysis.setOnItemClick(new AlarmanAlysis.ItemOnClick() {
                @Override
                public void OnClick(Object object) {
                    int type = Integer.valueOf(getIntent().getStringExtra("type"));
                    if (type == 8) {
                        Intent intent = new Intent(context, AlarmActivity.class);
                        AlarmStatics mAlarmStatics = (AlarmStatics) object;
                        intent.putExtra("cityId", mAlarmStatics.getRegionId());
                        intent.putExtra("regionId",getIntent().getStringExtra("regionId"));
                        intent.putExtra("type", type);
                        startActivity(intent);

                    } else {


                        Intent intent = new Intent(context, OutServiceActivity.class);
                        AlarmStatics mAlarmStatics = (AlarmStatics) object;
                        intent.putExtra("cityId", mAlarmStatics.getRegionId());
                        intent.putExtra("regionId",getIntent().getStringExtra("regionId"));
                        intent.putExtra("cellid", mAlarmStatics.getCellId());
                        intent.putExtra("areaName", getIntent().getStringExtra("areaName"));

                        // The wireless extra is added only on the nested path, where type1 chose
                        // the category, and type1 must then parse as an integer.
                        if (!type2.equals("")) {
                            intent.putExtra("wireless", Integer.valueOf(type1));
                        }
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * 颜色随机
     */
    private String getRandColorCode() {
        // Builds a six-digit uppercase hex color from three random values in 0–255, each
        // left-padded to two digits. For example, 10, 255 and 0 give 0A, FF and 00, so the result
        // is 0AFF00, which the caller prefixes with #. A new Random is created on every call.
        String r, g, b;
        Random random = new Random();
        r = Integer.toHexString(random.nextInt(256)).toUpperCase();
        g = Integer.toHexString(random.nextInt(256)).toUpperCase();
        b = Integer.toHexString(random.nextInt(256)).toUpperCase();

        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;

        return r + g + b;
    }

}
