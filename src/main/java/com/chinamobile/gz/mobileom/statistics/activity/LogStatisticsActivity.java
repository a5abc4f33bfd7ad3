/*
 * Loads log statistics (downloads and usage) for one statistics level and one date, then shows
 * them as a fixed-header table and as a pager of chart fragments. Launch extras set the level, the
 * time granularity code (1 day, 2 week, 3 month), the date string and a LogInfos row that supplies
 * app name and region for the drill-down levels. initDataBeforeView fills these fields,
 * initDataAfterView builds the date picker and calls getData, and a successful response flows into
 * showData and then showChar. Picking a date or a granularity writes the new value into the shared
 * bundle and fields, then calls getData again.
 */
package com.chinamobile.gz.mobileom.statistics.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.indicator.CustomIndicator;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.log.pro.GetLogsRequest;
import com.welrarix.bmdp.log.pro.GetLogsResponse;
import com.welrarix.bmdp.log.pro.LogInfos;
import com.welrarix.bmdp.log.service.IBmdpAppLogService;
import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.statistics.adapter.LogStatisticsAdapter;
import com.chinamobile.gz.mobileom.statistics.adapter.WebFragmentPagerAdapter;
import com.chinamobile.gz.mobileom.statistics.fragment.LogsWebFragment;
import com.chinamobile.gz.mobileom.statistics.po.Constant;
import com.chinamobile.gz.mobileom.statistics.po.StatisticsData;
import com.chinamobile.gz.mobileom.statistics.util.FusionChartsUtil;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LogStatisticsActivity extends BaseBmdpActivity{

    @BindView(R.id.granularityText)
    TextView granularityText;
    @BindView(R.id.granularityChoiceLayout)
    RelativeLayout granularityChoiceLayout;
    @BindView(R.id.calendarImg)
    ImageView calendarImg;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.calendarLayout)
    RelativeLayout calendarLayout;
    @BindView(R.id.rb_column)
    RadioButton rbColumn;
    @BindView(R.id.rb_pie)
    RadioButton rbPie;
    @BindView(R.id.rg_segment)
    RadioGroup rgSegment;
    @BindView(R.id.title_bg_layout)
    RelativeLayout titleBgLayout;
    @BindView(R.id.boco_pager_instrument)
    ViewPager bocoPagerInstrument;
    @BindView(R.id.boco_indicator_instrument)
    CustomIndicator bocoIndicatorInstrument;
    @BindView(R.id.tableView)
    FixedHeaderTableView tableView;
    @BindView(R.id.mobileom_parent)
    LinearLayout mobileomParent;
    private TimePickerView pvTime;
    /**
     * Date string shown in timeText and sent to the server: "yyyy-MM-dd" for day and week
     * granularity, "yyyy-MM" for month, as produced by getTime.
     */
    private String statisticsTime;
    private int statisticsType = Constant.APP_STATISTICS_TYPE;
    /**
     * Granularity code: 1 day, 2 week, 3 month; any other value is formatted and picked like day
     * in setTime and getTime.
     */
    private int dimTime = 1;
    /**
     * Granularity codes offered in the popup grid, separated by '#'; GridViewAdapter splits them
     * into cells in this order.
     */
    private String allDimTime = "1#2#3";
    /**
     * Launch extras, or an empty bundle when there are none; date and granularity changes are
     * written back into it, and it is handed to the table adapter.
     */
    private Bundle bundle;
    private String titleName;
    /**
     * Chart series built by showData; null until the first successful response, which keeps
     * showChar from building pages before there is data.
     */
    private List<StatisticsData> resultList;
    /**
     * Chart pages for the pager, cleared and rebuilt from resultList on every showChar call.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private WebFragmentPagerAdapter mAdapter;
    /**
     * Row from the previous level; supplies app name and region for city, county and user levels,
     * with empty strings used when it is null.
     */
    private LogInfos logInfos;
    @Override
    protected int setMainView() {
        return R.layout.boco_layout_log_statistics;
    }

    @Override
    protected void initDataBeforeView(){
        super.initDataBeforeView();
        bundle = getIntent().getExtras();
        if(bundle != null){
            // Bundle.getInt returns 0 when the key is absent.
            statisticsType = bundle.getInt(Constant.STATISTICS_TYPE);
            // Defaults to day granularity when the extra is absent.
            dimTime = bundle.getInt(Constant.DIM_TIME,1);
            statisticsTime = bundle.getString(Constant.STATISTICS_TIME);
            logInfos = (LogInfos) bundle.getSerializable(Constant.LOG_INFO);
        }else {
            bundle = new Bundle();
        }
        // With no date given, default to yesterday (day or week) or last month (month); dimTime
        // must already be read from the extras because both helpers format by it.
        if(statisticsTime == null || "".equals(statisticsTime)){
            statisticsTime = getTime(setDefaultDate());
        }
        // Title by level: fixed text for the app level, the app name for city, the region name for
        // county and user; any other level leaves titleName null, which configTitleBar shows as an
        // empty title.
        if(statisticsType == Constant.APP_STATISTICS_TYPE){
            titleName = "应用统计";
        }else if(statisticsType == Constant.CITY_STATISTICS_TYPE){
            titleName = logInfos == null ? "" : logInfos.getAppName();
        }else if(statisticsType == Constant.COUNTY_STATISTICS_TYPE || statisticsType == Constant.USER_STATISTICS_TYPE){
            titleName = logInfos == null ? "" : logInfos.getRegionName();
        }

    }
    @Override
    protected void initView(){
        super.initView();
        // Binds the annotated view fields so the later setup steps can use them; the returned
        // Unbinder is stored in mUnbinder.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        mTitleBar.setTitle(titleName == null ? "" : titleName);
    }

    @Override
    protected void initAction(){
        super.initAction();
        // Switching between column and pie rebuilds the chart pages from the current resultList.
        rgSegment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showChar();
            }
        });
        // Sets the default chart type; if this fires the listener, showChar changes nothing
        // because resultList is still null at this point.
        rbColumn.setChecked(true);
        calendarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pvTime is created by setTime in initDataAfterView, so this relies on that step
                // having run before any tap.
                pvTime.show();
            }
        });

        granularityChoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopwindow();
            }
        });
    }

    @Override
    protected void initDataAfterView(){
        // Runs after binding: setTime writes to granularityText and timeText, and getData hides
        // mobileomParent before the request.
        super.initDataAfterView();
        setTime();
        getData();
    }
    /**
     * Recreates the date picker for the current granularity: month mode picks only year and month,
     * day and week pick a full date. Called again on each granularity change, replacing the
     * previous picker.
     */
    private void setTime(){
        if(dimTime == 1){
            granularityText.setText("日");
            pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        }else if(dimTime == 2){
            granularityText.setText("周");
            pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        }else if(dimTime == 3){
            granularityText.setText("月");
            pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
        }else {
            granularityText.setText("日");
            pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        }
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // Limits selectable years to the current year and the 20 before it.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR));
        timeText.setText(statisticsTime);
        // getDate parses statisticsTime with the current granularity's pattern and falls back to
        // the default date, so the picker opens on a usable date.
        pvTime.setTime(getDate(statisticsTime));
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // The chosen date is reformatted for the granularity, stored in the field and the
                // bundle, and a new request is sent at once.
                statisticsTime = getTime(date);
                timeText.setText(statisticsTime);
                bundle.putString(Constant.STATISTICS_TIME, statisticsTime);
                getData();
            }
        });

    }
    /**
     * Formats a date for display and for the request; a date on the 15th of a month becomes
     * "YYYY-MM-15" for day or week, but just "YYYY-MM" for month.
     */
    private String getTime(Date date) {
        SimpleDateFormat format;
        if (dimTime == 1) {
            format = new SimpleDateFormat("yyyy-MM-dd");
        }else if(dimTime == 2){
            format = new SimpleDateFormat("yyyy-MM-dd");
        } else if (dimTime == 3) {
            format = new SimpleDateFormat("yyyy-MM");
        } else {
            format = new SimpleDateFormat("yyyy-MM-dd");
        }
        return format.format(date);
    }
    /**
     * Parses a date string with the pattern for dimTime; empty input, a failed parse or a code
     * other than 1 to 3 all end at setDefaultDate(). Called with statisticsTime, which
     * initDataBeforeView makes non-null.
     */
    private Date getDate(String time) {
        if (dimTime == 3) {
            Calendar calendar = Calendar.getInstance();
            if (time.equals("")) {
                calendar.setTime(new Date());
                calendar.add(Calendar.MONTH, -1);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                try {
                    // A "yyyy-MM" string parses to the first day of that month at midnight.
                    calendar.setTime(sdf.parse(time));
                    return calendar.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else if (dimTime == 1) {
            Calendar calendar = Calendar.getInstance();
            if (time.equals("")) {
                calendar.setTime(new Date());
                calendar.add(Calendar.DATE, -1);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    calendar.setTime(sdf.parse(time));
                    return calendar.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }else if (dimTime == 2) {
            Calendar calendar = Calendar.getInstance();
            if (time.equals("")) {
                calendar.setTime(new Date());
                calendar.add(Calendar.DATE, -1);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    calendar.setTime(sdf.parse(time));
                    return calendar.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        return setDefaultDate();
    }
    /**
     * Default date relative to now: one month back for month granularity, one day back for day and
     * week, today for any other code. For example, on the 10th with day granularity the default is
     * the 9th; with month it is the 10th of the previous month.
     */
    private Date setDefaultDate(){
        Date date;
        if (dimTime == 3) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.MONTH, -1);
            date = calendar.getTime();
        } else if (dimTime == 1) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, -1);
            date = calendar.getTime();
        }else if (dimTime == 2) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, -1);
            date = calendar.getTime();
        } else {
            date = new Date();
        }
        return date;
    }
    public void getData(){
        // The content area stays hidden behind the progress dialog until a successful response
        // reaches showData, which makes it visible again.
        mobileomParent.setVisibility(View.GONE);
        showProgress(R.drawable.boco_animation_mobileprogress, "正在加载...", false);
        GetLogsRequest request = new GetLogsRequest();
        // Server level code: "1" for app, "3" for user, "2" for city, county and any other level.
        if(statisticsType == Constant.APP_STATISTICS_TYPE){
            request.setStatisType("1");
        }else if(statisticsType == Constant.USER_STATISTICS_TYPE){
            request.setStatisType("3");
        }else {
            request.setStatisType("2");
        }
        // Month strings carry no day, so "-01" is appended: "YYYY-MM" is sent as "YYYY-MM-01", the
        // first of the month.
        if(dimTime == 3){
            request.setStatisData(statisticsTime +"-01");
        }else {
            request.setStatisData(statisticsTime);
        }
        // Drill-down levels filter by the region and app of the row they came from; the app level
        // sends neither.
        if(statisticsType == Constant.CITY_STATISTICS_TYPE || statisticsType == Constant.COUNTY_STATISTICS_TYPE || statisticsType == Constant.USER_STATISTICS_TYPE){
            request.setRegionId(logInfos == null ? "" : logInfos.getRegionId());
        }
        // Region dimension "2" for city and "3" for county; app and user levels leave it unset.
        if(statisticsType == Constant.CITY_STATISTICS_TYPE){
            request.setDimregion("2");
        }else if(statisticsType == Constant.COUNTY_STATISTICS_TYPE){
            request.setDimregion("3");
        }
        if(statisticsType == Constant.CITY_STATISTICS_TYPE || statisticsType == Constant.COUNTY_STATISTICS_TYPE || statisticsType == Constant.USER_STATISTICS_TYPE){
            request.setAppName(logInfos == null ? "" :logInfos.getAppName());
        }
        request.setDimTime(dimTime);
        Class<IBmdpAppLogService> c = IBmdpAppLogService.class;
        // The activity is passed as a weak reference to the request helper and listener, so the
        // pending request holds it only weakly.
        WeakReference<BaseActivity> mWeakActivity = new WeakReference<BaseActivity>(this);
        // Calls the service method named "getLogList" on IBmdpAppLogService with the timeout from
        // Constant.
        BMDPRxRequest.rxRequest(mWeakActivity, c, "getLogList", request, Constant.TIMEOUT_MILILISECONDS, new BMDPBaseResponseListener(mWeakActivity) {
            @Override
            public void onSuccess(CommMsgResponse result) {
                dismissProgress();
                // A null result shows an info alert and leaves the content area hidden.
                if (result != null) {
                    GetLogsResponse response = (GetLogsResponse) result;
                    showData(response);
                } else {
                    showAlert(LogStatisticsActivity.this, 0, "提示", "未获取到数据！", "确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }, false);
                }
            }

            @Override
            public void onFail(String msg, boolean isRetry, SweetAlertDialog.OnSweetClickListener retryLisener) {
                // The progress dialog is closed before the base listener handles the failure
                // message and the retry option.
                dismissProgress();
                super.onFail(msg, isRetry, retryLisener);
            }
        }, false, null);
    }

    /**
     * Shows list1 of the response two ways: a three-column table (name column titled by level,
     * then downloads and usage) and two chart series that showChar turns into pager pages.
     */
    private void showData(final GetLogsResponse response){
        mobileomParent.setVisibility(View.VISIBLE);
        String[] headers = new String[3] ;
        if(statisticsType == Constant.APP_STATISTICS_TYPE){
            headers[0] = "APP";
        }else if(statisticsType == Constant.CITY_STATISTICS_TYPE){
            headers[0] = "地市";
        }else if(statisticsType == Constant.COUNTY_STATISTICS_TYPE){
            headers[0] = "区县";
        }else if(statisticsType == Constant.USER_STATISTICS_TYPE){
            headers[0] = "人员";
        }
        headers[1] = "下载量";
        headers[2] = "使用量";
        List<LogInfos> logInfosList = response.getList1();
        // The adapter receives the shared bundle, which holds the launch extras plus any date and
        // granularity the user has since chosen.
        LogStatisticsAdapter logAdapter  = new LogStatisticsAdapter(this,headers,logInfosList,statisticsType);
        logAdapter.setExtras(bundle);
        tableView.setAdapter(logAdapter);
        tableView.refreshTable();
        // A new list replaces the previous series on each response; both series wrap the same row
        // list and differ by name.
        resultList = new ArrayList<>();
        StatisticsData statisticsData = new StatisticsData();
        statisticsData.setDataList(logInfosList);
        statisticsData.setName("下载量");
        statisticsData.setColor(FusionChartsUtil.COLOR_LIST[0]);
        statisticsData.setStatisticsType(statisticsType);
        resultList.add(statisticsData);
        StatisticsData statisticsData1 = new StatisticsData();
        statisticsData1.setDataList(logInfosList);
        statisticsData1.setName("使用量");
        statisticsData1.setColor(FusionChartsUtil.COLOR_LIST[0]);
        statisticsData1.setStatisticsType(statisticsType);
        resultList.add(statisticsData1);
        showChar();
    }
    /**
     * Builds one chart fragment per series for the checked chart type, passing the series and
     * COLUMN_TYPE or PIE_TYPE in its arguments, then sets a new pager adapter, links the indicator
     * and shows the first page. With no data yet or no button checked, nothing changes.
     */
    private void showChar(){
        int checkId = rgSegment.getCheckedRadioButtonId();
        switch (checkId) {
            case R.id.rb_column:
            if(resultList != null && resultList.size() > 0){
                if(mFragmentList != null){
                    mFragmentList.clear();
                }
                for(int i =0; i < resultList.size(); i++){
                    LogsWebFragment webFragment = new LogsWebFragment();
                    Bundle extras = new Bundle();
                    extras.putSerializable(Constant.STATISTICS_DATA,resultList.get(i));
                    extras.putInt(Constant.STATISTICS_TYPE,Constant.COLUMN_TYPE);
                    webFragment.setArguments(extras);
                    mFragmentList.add(webFragment);
                }
                mAdapter = new WebFragmentPagerAdapter(this, getSupportFragmentManager(), mFragmentList);
                bocoPagerInstrument.setAdapter(mAdapter);
                bocoIndicatorInstrument.setViewPager(bocoPagerInstrument);
                mAdapter.notifyDataSetChanged();
                bocoIndicatorInstrument.setCurrentItem(0);
                // The limit equals the page count, 2 here, so every chart page is kept alive while
                // swiping.
                bocoPagerInstrument.setOffscreenPageLimit(mFragmentList.size());
            }
            break;
            case R.id.rb_pie:
                if(resultList != null && resultList.size() > 0){
                    if(mFragmentList != null){
                        mFragmentList.clear();
                    }
                    for(int i =0; i < resultList.size(); i++){
                        LogsWebFragment webFragment = new LogsWebFragment();
                        Bundle extras = new Bundle();
                        extras.putSerializable(Constant.STATISTICS_DATA,resultList.get(i));
                        extras.putInt(Constant.STATISTICS_TYPE,Constant.PIE_TYPE);
                        webFragment.setArguments(extras);
                        mFragmentList.add(webFragment);
                    }
                    mAdapter = new WebFragmentPagerAdapter(this, getSupportFragmentManager(), mFragmentList);
                    bocoPagerInstrument.setAdapter(mAdapter);
                    bocoIndicatorInstrument.setViewPager(bocoPagerInstrument);
                    mAdapter.notifyDataSetChanged();
                    bocoIndicatorInstrument.setCurrentItem(0);
                    bocoPagerInstrument.setOffscreenPageLimit(mFragmentList.size());
                }
                break;
            default:
                break;
        }
    }
    /**
     * Granularity popup, kept so a cell click can dismiss it.
     */
    private PopupWindow mPullDownMenuWindow;
    /**
     * Grid position matching the current dimTime; set by GridViewAdapter and used to highlight
     * that cell.
     */
    private int mSeledIndex;
    /**
     * Inflates a fresh grid of granularity choices on each call and shows it below the title
     * background; width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT.
     */
    private void showPopwindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_statistics_popwindow, null);
        GridView gridview = (GridView) view.findViewById(R.id.gridview_index);
        gridview.setAdapter(new GridViewAdapter());
        mPullDownMenuWindow = new PopupWindow(view, -1, -2);
        // Focus plus a background drawable, here transparent, let a touch outside or Back close
        // the popup.
        mPullDownMenuWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0);
        mPullDownMenuWindow.setBackgroundDrawable(dw);
        mPullDownMenuWindow.showAsDropDown(titleBgLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Builds parallel arrays from allDimTime: "1#2#3" gives codes 1, 2, 3 in type and labels 日, 周,
     * 月 in name. The constructor also records which position matches dimTime.
     */
    private class GridViewAdapter extends BaseAdapter {

        private String[] type = allDimTime.split("#");
        private String[] name;

        public GridViewAdapter() {
            if (type == null) {
                return;
            }
            name = new String[type.length];
            for (int i = 0; i < type.length; i++) {
                if ("1".equals(type[i])) {
                    name[i] = "日";
                }else if ("2".equals(type[i])) {
                    name[i] = "周";
                } else if ("3".equals(type[i])) {
                    name[i] = "月";
                }
            }
            // Finds the position whose code equals dimTime; if none matches, mSeledIndex keeps its
            // previous value.
            for (int i = 0; i < type.length; i++) {
                if (type[i].equals(String.valueOf(dimTime))) {
                    mSeledIndex = i;
                }
            }
        }

        @Override
        public int getCount() {
            return name.length;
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
            // Inflates a new cell on every call; convertView is not reused.
            View view = LayoutInflater.from(LogStatisticsActivity.this).inflate(R.layout.layout_statistics_popwindow_item, parent, false);
            TextView tv_index_name = (TextView) view.findViewById(R.id.index_name);
            if (mSeledIndex == position) {
                tv_index_name.setBackgroundResource(R.drawable.boco_shape_index_check);
                tv_index_name.setTextColor(Color.WHITE);
            } else {
                tv_index_name.setBackgroundResource(R.drawable.boco_shape_index_default);
                tv_index_name.setTextColor(0xFF5B5B5B);
            }
            tv_index_name.setText(name[position]);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches granularity and resets the date to that granularity's default, e.g.
                    // choosing month turns the date into last month as "yyyy-MM". Order matters:
                    // dimTime must change before setDefaultDate and getTime read it, and setTime
                    // rebuilds the picker for the new format before getData sends the request.
                    dimTime = Integer.valueOf(type[position]);
                    granularityText.setText(name[position]);
                    bundle.putInt(Constant.DIM_TIME,dimTime);
                    statisticsTime = getTime(setDefaultDate());
                    bundle.putString(Constant.STATISTICS_TIME,statisticsTime);
                    setTime();
                    getData();
                    mPullDownMenuWindow.dismiss();
                }
            });
            return view;
        }
    }
}
