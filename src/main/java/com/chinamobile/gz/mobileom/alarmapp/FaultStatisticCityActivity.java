/*
 * Shows one area's alarm statistics broken down by district, as a multi-series chart and a table,
 * using data fetched from a remote alarm service. onCreate reads the area name and the statistic
 * type from the launching intent, then calls download, which sends the request on a background
 * thread while a modal progress dialog is shown. On success, show turns each response row into a
 * chart category and a table row, splitting the row's slash-joined counts into one value per
 * series; on failure a toast shows the mapped error message. When the analysis view reports an
 * item click, the row's AlarmStatics is used to open OutServiceActivity with its region and cell
 * plus the same area name and type. The type string chooses the columns and series: "1", "2", "3"
 * and "5" are handled, and any other value leaves the chart and table data empty.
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
import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmStaticsRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmStaticsResponse;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.fusioncharts.bean.Categories;
import com.welrarix.fusioncharts.bean.Category;
import com.welrarix.fusioncharts.bean.ChartData;
import com.welrarix.fusioncharts.bean.MultiSeriesData;
import com.welrarix.fusioncharts.bean.SerieData;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.alarmapp.entity.ListData;
import com.chinamobile.gz.mobileom.alarmapp.ui.AlarmanAlysis;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaultStatisticCityActivity extends Activity {

    /**
     * Set in a field initializer, which runs after the Activity constructor, so it refers to this
     * activity; it is used for the toast, the analysis view and the detail intent, including
     * inside the anonymous callbacks.
     */
    private Context context = this;
    /**
     * Container found in onCreate that AlarmanAlysis draws into; it is assigned before download
     * starts, so it is set by the time show runs.
     */
    private View chartview;
    // 标题栏返回
    private ImageView img_back;
    private TextView tv_title;
    // 进度条
    private SweetAlertDialog mSweetAlert;
    /**
     * Replaced with a new instance on every successful load in show.
     */
    private AlarmanAlysis mAlarmanAlysis;
    // 统计类型
    private String Type;

    /**
     * Sets the title from the areaName extra and makes the back arrow close the screen, then
     * starts the load; the RegionId and cellid extras are read later, inside the background task.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boco_faultstaticticcity_activity);
        tv_title = (TextView) findViewById(R.id.titlebar_title);
        tv_title.setText(getIntent().getStringExtra("areaName") + "告警");
        img_back = (ImageView) findViewById(R.id.titlebar_back);
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finishes only this activity, returning to whichever screen launched it; a load
                // already in flight is not cancelled here.
                FaultStatisticCityActivity.this.finish();
            }
        });
        chartview = findViewById(R.id.baseview);
        // Must be set before download, because both the background request and show read it; show
        // calls equals on it, so the type extra is required.
        Type = getIntent().getStringExtra("type");
        download();
    }

    /**
     * Runs on the UI thread from onPostExecute, and only for a successful response. Each branch
     * builds the categories, the series and the table from the same list in the same order, so
     * category k, point k of every series, table row k and list object k all describe the same
     * district.
     */
    private void show(GetAlarmStaticsResponse AlarmStaticsList) {
        java.util.List<com.welrarix.bmdp.alarmIntegration.entity.AlarmStatics> ListAlarmStatics = AlarmStaticsList.getDataList();
        // 图表数据
        MultiSeriesData multiSeriesData = new MultiSeriesData();
        ListData listData = new ListData();// 表格字符串数据
        // The branches are independent checks on exact string codes, so at most one matches. Type
        // 1 gives two series and three columns, type 2 gives three series and four columns, type 3
        // gives one unnamed series and two columns, and type 5 gives two series and three columns.
        if (Type.equals("1")) {
            String color[] = {"#06ACF3", "#46df73", "#43cbdf"};// 颜色
            // 表格标题
            String listtitlestr[] = {"区县", "2G退服基站", "4G退服基站"};
            // 数据类型
            String chartstr[] = {"2G", "4G"};// 柱状图名称
            // 表格数据,图表数据
            Categories mCategories = new Categories();// 区域
            List<Category> listcatgory = new ArrayList<Category>();
            for (int i = 0; i < ListAlarmStatics.size(); i++) {// 区县名称
                AlarmStatics mAlarmStatics = ListAlarmStatics.get(i);
                Category mCategory = new Category();
                mCategory.setLabel(mAlarmStatics.getRegionName());
                listcatgory.add(mCategory);// 区县名称
            }
            mCategories.setCategory(listcatgory);

            // One series per chartstr entry. For example, a response with 9 districts gives 2
            // series of 9 points each. A district's reserved1 holds its counts in series order,
            // joined by "/" (e.g. "5/3" for 2G and 4G); series i and table column i + 1 read
            // the i-th.
            List<SerieData> SerieDatas = new ArrayList<SerieData>();
            for (int i = 0; i < chartstr.length; i++) {
                SerieData mDataset = new SerieData();
                mDataset.setSeriesname(chartstr[i]);
                mDataset.setColor(color[i]);
                List<ChartData> datas = new ArrayList<ChartData>();
                for (int k = 0; k < ListAlarmStatics.size(); k++) {
                    AlarmStatics statics = ListAlarmStatics.get(k);
                    ChartData mData = new ChartData();
                    // reserved1 must split into at least chartstr.length parts. String.split drops
                    // trailing empty strings, so "5/" yields only one part, and index 1 would be
                    // out of range.
                    mData.setValue(statics.getReserved1().split("/")[i]);
                    datas.add(mData);
                }
                mDataset.setData(datas);
                SerieDatas.add(mDataset);
            }
            multiSeriesData.setCategories(mCategories);
            multiSeriesData.setDataset(SerieDatas);

            //表格数据
            List<String> listTitle = new ArrayList<String>();// 标题数据
            for (int i = 0; i < listtitlestr.length; i++) {// 标题
                listTitle.add(listtitlestr[i]);
            }
            listData.setListTitle(listTitle);// 设置标题
            // Parallel to listlistValue: each row's source object is stored at the same index, so
            // the item-click callback can return the AlarmStatics behind a clicked row.
            List<Object> listobject = new ArrayList<Object>();
            List<List<String>> listlistValue = new ArrayList<List<String>>();// 表格数据
            for (int i = 0; i < ListAlarmStatics.size(); i++) {
                List<String> listValue = new ArrayList<String>();
                AlarmStatics mAlarmStatics = ListAlarmStatics.get(i);
                for (int k = 0; k < listtitlestr.length; k++) {
                    switch (k) {
                        case 0:
                            listValue.add(mAlarmStatics.getRegionName());
                            break;
                        default:
                            // Column k > 0 reads count k - 1, so the table columns follow
                            // reserved1 in the same order as the series; with "5/3", a row reads
                            // region name, "5", "3".
                            listValue.add(mAlarmStatics.getReserved1().split("/")[k - 1]);
                            break;
                    }
                }
                listlistValue.add(listValue);
                listobject.add(mAlarmStatics);
            }
            listData.setListValue(listlistValue);
            listData.setListObject(listobject);
        }
        // Same structure as type 1 but with three counts per district, so reserved1 must carry
        // three slash-separated parts, e.g. "4/2/1", in the order of the three column titles.
        if (Type.equals("2")) {
            String color[] = {"#06ACF3", "#46df73", "#43cbdf"};// 颜色
            // 表格标题
            String listtitlestr[] = {"区县", "移动节点站数", "移动普通站数", "铁塔普通站数"};
            // 数据类型
            String chartstr[] = {"移动节点站数", "移动普通站数", "铁塔普通站数"};
            // 表格数据,图表数据
            Categories mCategories = new Categories();// 区域
            List<Category> listcatgory = new ArrayList<Category>();
            for (int i = 0; i < ListAlarmStatics.size(); i++) {// 区县名称
                AlarmStatics mAlarmStatics = ListAlarmStatics.get(i);
                Category mCategory = new Category();
                mCategory.setLabel(mAlarmStatics.getRegionName());
                listcatgory.add(mCategory);// 区县名称
            }
            mCategories.setCategory(listcatgory);

            List<SerieData> SerieDatas = new ArrayList<SerieData>();
            for (int i = 0; i < chartstr.length; i++) {
                SerieData mDataset = new SerieData();
                mDataset.setSeriesname(chartstr[i]);
                mDataset.setColor(color[i]);
                List<ChartData> datas = new ArrayList<ChartData>();
                for (int k = 0; k < ListAlarmStatics.size(); k++) {
                    AlarmStatics statics = ListAlarmStatics.get(k);
                    ChartData mData = new ChartData();
                    mData.setValue(statics.getReserved1().split("/")[i]);
                    datas.add(mData);
                }
                mDataset.setData(datas);
                SerieDatas.add(mDataset);
            }
            multiSeriesData.setCategories(mCategories);
            multiSeriesData.setDataset(SerieDatas);

            //表格数据
            List<String> listTitle = new ArrayList<String>();// 标题数据
            for (int i = 0; i < listtitlestr.length; i++) {// 标题
                listTitle.add(listtitlestr[i]);
            }
            listData.setListTitle(listTitle);// 设置标题
            List<Object> listobject = new ArrayList<Object>();
            List<List<String>> listlistValue = new ArrayList<List<String>>();// 表格数据
            for (int i = 0; i < ListAlarmStatics.size(); i++) {
                List<String> listValue = new ArrayList<String>();
                AlarmStatics mAlarmStatics = ListAlarmStatics.get(i);
                for (int k = 0; k < listtitlestr.length; k++) {
                    switch (k) {
                        case 0:
                            listValue.add(mAlarmStatics.getRegionName());
                            break;
                        default:
                            listValue.add(mAlarmStatics.getReserved1().split("/")[k - 1]);
                            break;
                    }
                }
                listlistValue.add(listValue);
                listobject.add(mAlarmStatics);
            }
            listData.setListValue(listlistValue);
            listData.setListObject(listobject);
        }
        // Single-series case: there is no chartstr, so the series gets no name and the loop count
        // comes from the one-entry color array; only the first part of reserved1 is read, so a
        // plain number such as "7" is enough.
        if (Type.equals("3")) {
            String color[] = {"#06ACF3"};// 颜色
            // 表格标题
            String listtitlestr[] = {"区县", "WLAN故障数"};
            // 表格数据,图表数据
            Categories mCategories = new Categories();// 区域
            List<Category> listcatgory = new ArrayList<Category>();
            for (int i = 0; i < ListAlarmStatics.size(); i++) {// 区县名称
                AlarmStatics mAlarmStatics = ListAlarmStatics.get(i);
                Category mCategory = new Category();
                mCategory.setLabel(mAlarmStatics.getRegionName());
                listcatgory.add(mCategory);// 区县名称
            }
            mCategories.setCategory(listcatgory);

            List<SerieData> SerieDatas = new ArrayList<SerieData>();
            for (int i = 0; i < color.length; i++) {
                SerieData mDataset = new SerieData();
                mDataset.setColor(color[i]);
                List<ChartData> datas = new ArrayList<ChartData>();
                for (int k = 0; k < ListAlarmStatics.size(); k++) {
                    AlarmStatics statics = ListAlarmStatics.get(k);
                    ChartData mData = new ChartData();
                    mData.setValue(statics.getReserved1().split("/")[i]);
                    datas.add(mData);
                }
                mDataset.setData(datas);
                SerieDatas.add(mDataset);
            }
            multiSeriesData.setCategories(mCategories);
            multiSeriesData.setDataset(SerieDatas);

            //表格数据
            List<String> listTitle = new ArrayList<String>();// 标题数据
            for (int i = 0; i < listtitlestr.length; i++) {// 标题
                listTitle.add(listtitlestr[i]);
            }
            listData.setListTitle(listTitle);// 设置标题
            List<Object> listobject = new ArrayList<Object>();
            List<List<String>> listlistValue = new ArrayList<List<String>>();// 表格数据
            for (int i = 0; i < ListAlarmStatics.size(); i++) {
                List<String> listValue = new ArrayList<String>();
                Map<String, String> datavalue = new HashMap<String, String>();
                AlarmStatics mAlarmStatics = ListAlarmStatics.get(i);
                for (int k = 0; k < listtitlestr.length; k++) {
                    switch (k) {
                        case 0:
                            listValue.add(mAlarmStatics.getRegionName());
                            break;
                        default:
                            listValue.add(mAlarmStatics.getReserved1().split("/")[k - 1]);
                            break;
                    }
                }
                listlistValue.add(listValue);
                listobject.add(mAlarmStatics);
            }
            listData.setListValue(listlistValue);
            listData.setListObject(listobject);
        }
        // Same reserved1 layout and two-series structure as type 1, with different titles and
        // series names.
        if (Type.equals("5")) {
            String color[] = {"#06ACF3", "#46df73", "#43cbdf"};// 颜色
            // 表格标题
            String listtitlestr[] = {"区县", "2G退服小区", "4G退服小区"};
            // 数据类型
            String chartstr[] = {"2G小区", "4G小区"};
            // 表格数据,图表数据
            Categories mCategories = new Categories();// 区域
            List<Category> listcatgory = new ArrayList<Category>();
            for (int i = 0; i < ListAlarmStatics.size(); i++) {// 区县名称
                AlarmStatics mAlarmStatics = ListAlarmStatics.get(i);
                Category mCategory = new Category();
                mCategory.setLabel(mAlarmStatics.getRegionName());
                listcatgory.add(mCategory);// 区县名称
            }
            mCategories.setCategory(listcatgory);

            List<SerieData> SerieDatas = new ArrayList<SerieData>();
            for (int i = 0; i < chartstr.length; i++) {
                SerieData mDataset = new SerieData();
                mDataset.setSeriesname(chartstr[i]);
                mDataset.setColor(color[i]);
                List<ChartData> datas = new ArrayList<ChartData>();
                for (int k = 0; k < ListAlarmStatics.size(); k++) {
                    AlarmStatics statics = ListAlarmStatics.get(k);
                    ChartData mData = new ChartData();
                    mData.setValue(statics.getReserved1().split("/")[i]);
                    datas.add(mData);
                }
                mDataset.setData(datas);
                SerieDatas.add(mDataset);
            }
            multiSeriesData.setCategories(mCategories);
            multiSeriesData.setDataset(SerieDatas);

            //表格数据
            List<String> listTitle = new ArrayList<String>();// 标题数据
            for (int i = 0; i < listtitlestr.length; i++) {// 标题
                listTitle.add(listtitlestr[i]);
            }
            listData.setListTitle(listTitle);// 设置标题
            List<Object> listobject = new ArrayList<Object>();
            List<List<String>> listlistValue = new ArrayList<List<String>>();// 表格数据
            for (int i = 0; i < ListAlarmStatics.size(); i++) {
                List<String> listValue = new ArrayList<String>();
                AlarmStatics mAlarmStatics = ListAlarmStatics.get(i);
                for (int k = 0; k < listtitlestr.length; k++) {
                    switch (k) {
                        case 0:
                            listValue.add(mAlarmStatics.getRegionName());
                            break;
                        default:
                            listValue.add(mAlarmStatics.getReserved1().split("/")[k - 1]);
                            break;
                    }
                }
                listlistValue.add(listValue);
                listobject.add(mAlarmStatics);
            }
            listData.setListValue(listlistValue);
            listData.setListObject(listobject);
        }
        // Built from this load's chart and table data, drawn into chartview, and then given the
        // click listener.
        mAlarmanAlysis = new AlarmanAlysis(context, chartview, multiSeriesData, listData);
        mAlarmanAlysis.showAlarmanAlysis();
        // The object passed to this callback comes from the list objects set in show, which hold
        // only AlarmStatics, so the cast below matches what was stored.
        mAlarmanAlysis.setOnItemClick(new AlarmanAlysis.ItemOnClick() {
            @Override
            public void OnClick(Object object) {
                Intent intent = new Intent(context, OutServiceActivity.class);
                AlarmStatics mAlarmStatics = (AlarmStatics) object;
                intent.putExtra("regionid", mAlarmStatics.getRegionId());
                intent.putExtra("cellid", mAlarmStatics.getCellId());
                intent.putExtra("areaName", getIntent().getStringExtra("areaName"));
                // Sent as an int parsed from the string code, e.g. "5" becomes 5; a non-numeric
                // code would throw NumberFormatException at this point.
                intent.putExtra("type", Integer.valueOf(Type));
                startActivity(intent);
            }
        });
    }

    // 加载数据
    private void download() {
        // onPreExecute and onPostExecute run on the UI thread and doInBackground runs on a worker
        // thread, so the service call stays off the UI thread and show touches views only from the
        // UI thread.
        new AsyncTask<Void, String, GetAlarmStaticsResponse>() {
            @Override
            protected void onPreExecute() {
                progresssbar();
            }

            @Override
            protected GetAlarmStaticsResponse doInBackground(Void... params) {
                // Created up front so that every failure path still returns a non-null response
                // with serviceFlag false and a message, which onPostExecute turns into a toast.
                GetAlarmStaticsResponse Response = new GetAlarmStaticsResponse();
                GetAlarmStaticsRequest request = new GetAlarmStaticsRequest();
                request.setType(Type);
                // The region and cell filters are taken from the RegionId and cellid extras of the
                // launching intent; the type comes from the Type field set in onCreate.
                request.setReserved2(getIntent().getStringExtra("RegionId"));
                request.setReserved3(getIntent().getStringExtra("cellid"));
                try {
                    // initClient is called before every request, and getBO then supplies the
                    // service object used for the call.
                    ServiceUtils.initClient();
                    Response = ServiceUtils.getBO(IGuizhouAlarmService.class).getGeneralAlarmStatics(request);
                } catch (UndeclaredThrowableException ex) {
                    // Only the message of the wrapped cause is checked: the connection-timeout and
                    // server-error texts are passed through unchanged, and any other message
                    // becomes the generic network-error text.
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
                    // Any other exception from setup or the call gets the same generic
                    // network-error text.
                    Response.setServiceFlag(false);
                    Response.setServiceMessage("网络异常");
                }

                return Response;
            }

            @Override
            protected void onPostExecute(GetAlarmStaticsResponse result) {
                // The dialog was created in onPreExecute, so it is non-null here; it is dismissed
                // before either outcome so the screen responds again.
                mSweetAlert.dismiss();
                // serviceFlag picks the path: when false, the message is shown as a short toast
                // and the displayed content is left as it was; when true, the result is rendered.
                if (!result.getServiceFlag()) {
                    Toast.makeText(context, result.getServiceMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    show(result);
                }
            }
        }.execute();
    }

    /**
     * Shows a blocking progress dialog while loading. One dialog instance is reused across loads,
     * with the progress type both when created and when switched.
     */
    private void progresssbar() {
        if (mSweetAlert == null) {
            mSweetAlert = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        } else {
            mSweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        }
        mSweetAlert.setTitleText("正在加载...");
        // Clears any content text left over from an earlier use of the same dialog.
        mSweetAlert.setContentText(null);
        // Not cancelable, so the back key cannot dismiss it while the request runs; only
        // onPostExecute closes it.
        mSweetAlert.setCancelable(false);
        mSweetAlert.setmCustomProgressDrawableId(R.drawable.boco_animation_mobileprogress);
        // Shows the dialog only when it is not already showing and the activity is not finishing,
        // so a repeat call does not show it twice and no window is opened for a closing activity.
        if (!isFinishing() && mSweetAlert != null && !mSweetAlert.isShowing()) {
            mSweetAlert.show();
        }
    }
}
