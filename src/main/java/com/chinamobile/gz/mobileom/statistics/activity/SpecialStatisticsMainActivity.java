/*
 * Hosts a special-topic statistics screen that switches between a column view and a trend view
 * inside fl_content, and lets the user pick a time granularity (code "1" for month, "2" for day)
 * and a query date. The topic info and the launch extras read at start supply the list of
 * granularity codes and the current code. The extras bundle is passed to each fragment as its
 * arguments and also stores the chosen date under STATISTICS_TIME. Choosing a granularity from the
 * drop-down grid or a date from the picker updates the shared time and dimTime fields, rebuilds
 * the picker through setTime, and calls requestData so the visible fragment reloads. Each fragment
 * is created on its first selection and is afterwards only hidden and shown.
 */
package com.chinamobile.gz.mobileom.statistics.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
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
import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.bmdp.indicator.pojo.SpecialTopicInfo;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.statistics.fragment.SpecialStatisticsColumnFragment;
import com.chinamobile.gz.mobileom.statistics.fragment.SpecialStatisticsHomeFragment;
import com.chinamobile.gz.mobileom.statistics.fragment.SpecialStatisticsTrendFragment;
import com.chinamobile.gz.mobileom.statistics.po.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SpecialStatisticsMainActivity extends BaseBmdpActivity {

    @BindView(R.id.cityChoiceLayout)
    RelativeLayout cityChoiceLayout;
    @BindView(R.id.granularityChoiceLayout)
    RelativeLayout granularityChoiceLayout;
    @BindView(R.id.calendarImg)
    ImageView calendarImg;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.rg_segment)
    RadioGroup rgSegment;
    @BindView(R.id.title_bg_layout)
    RelativeLayout titleBgLayout;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.mobileom_parent)
    LinearLayout mobileomParent;
    @BindView(R.id.rb_column)
    RadioButton rbColumn;
    @BindView(R.id.rb_trend)
    RadioButton rbTrend;
    @BindView(R.id.calendarLayout)
    RelativeLayout calendarLayout;
    @BindView(R.id.granularityText)
    TextView granularityText;
    @BindView(R.id.regionTextView)
    TextView regionTextView;
    private FragmentManager fm;
    /**
     * The fragment now visible; it is hidden at the start of each tab switch so only one fragment
     * shows in fl_content.
     */
    private BaseBmdpFragment mCurrentShow = null;
    /**
     * Created on the first check of rb_column and reused afterwards; requestData expects it to
     * exist whenever that button is checked.
     */
    private SpecialStatisticsHomeFragment columnFragment;
    private SpecialStatisticsTrendFragment trendFragment;
    private PopupWindow mPullDownMenuWindow;
    /**
     * Grid position drawn as selected; the adapter constructor sets it to the entry whose code
     * equals dimTime.
     */
    private int mSeledIndex;
    /**
     * allDimTime is a "#"-separated list of granularity codes, dimTime is the current code, and
     * time is the query date text in the pattern that matches dimTime.
     */
    private String allDimTime,dimTime,time;
    //全局参数
    private RegionInfo regionInfo;
    private SpecialTopicInfo specialTopicInfo;
    /**
     * The launch extras, given to both fragments as arguments; its STATISTICS_TIME entry is where
     * setTime reads the date from.
     */
    private Bundle bundle;
    private TimePickerView pvTime;

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        bundle = getIntent().getExtras();
        specialTopicInfo = (SpecialTopicInfo)bundle.getSerializable(Constant.SPECIALTOPIC_INFO);
        // Null codes become empty strings so the later split and equals calls do not fail; an
        // empty dimTime falls into the day branches.
        allDimTime = specialTopicInfo.getAllDimTime()==null?"":specialTopicInfo.getAllDimTime();
        dimTime = specialTopicInfo.getDimTime()==null?"":specialTopicInfo.getDimTime();
    }

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_special_statistics_main;
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
	    // Relies on specialTopicInfo having been read in initDataBeforeView.
	    mTitleBar.setTitle(specialTopicInfo.getSpecialTopicName());
    }

    @Override
    protected void initView() {
        super.initView();
        // Fills the @BindView fields and keeps the returned Unbinder in the base class field
        // mUnbinder.
        mUnbinder= ButterKnife.bind(this);
    }

    @Override
    protected void initAction() {
        super.initAction();
        rgSegment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each switch is one transaction: hide the old fragment, add or show the new one,
                // then commit.
                FragmentTransaction ft = fm.beginTransaction();
                if (mCurrentShow != null) {
                    ft.hide(mCurrentShow);
                }
                switch (checkedId) {
                    case R.id.rb_column:
                        // On first use the fragment is added and given the activity, bundle and
                        // time, with no getData call here; otherwise it gets the current time and
                        // reloads, since the date or granularity may have changed while it was
                        // hidden.
                        if (columnFragment == null) {
                            columnFragment = new SpecialStatisticsColumnFragment();
                            ft.add(R.id.fl_content, columnFragment);
                            columnFragment.setmActivity(SpecialStatisticsMainActivity.this);
                            columnFragment.setArguments(bundle);
                            columnFragment.setQueryTime(time);
                        }else{
                            columnFragment.setQueryTime(time);
                            columnFragment.getData();
                        }
                        // The assignment inside show records the newly visible fragment.
                        ft.show(mCurrentShow = columnFragment);
                        break;
                    case R.id.rb_trend:
                        if (trendFragment == null) {
                            trendFragment = new SpecialStatisticsTrendFragment();
                            ft.add(R.id.fl_content, trendFragment);
                            trendFragment.setmActivity(SpecialStatisticsMainActivity.this);
                            trendFragment.setArguments(bundle);
                            trendFragment.setQueryTime(time);
                        }else{
                            trendFragment.setQueryTime(time);
                            trendFragment.getData();
                        }
                        ft.show(mCurrentShow = trendFragment);
                        break;
                }
                ft.commit();
            }
        });
        // Checking this button fires the listener above, so the column fragment is created and
        // shown on start.
        rbColumn.setChecked(true);

        //添加时间选择监听器
        calendarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pvTime is built by setTime, which runs from initDataAfterView and after each
                // granularity change.
                pvTime.show();
            }
        });
        granularityChoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopwindow();
            }
        });
    }

    /**
     * Reloads only the visible fragment, chosen by the checked radio button, with the current
     * time; the hidden one picks up the time when it is next selected.
     */
    private void requestData(){
        int checkId = rgSegment.getCheckedRadioButtonId();
        switch (checkId){
            case R.id.rb_column:
                columnFragment.setQueryTime(time);
                columnFragment.getData();
                break;
            case R.id.rb_trend:
                trendFragment.setQueryTime(time);
                trendFragment.getData();
                break;
        }
    }

    /**
     * A new popup and a new adapter are built on each open, so the highlight follows the current
     * dimTime; being focusable with a background lets a touch outside dismiss it.
     */
    private void showPopwindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_statistics_popwindow, null);
        GridView gridview = (GridView) view.findViewById(R.id.gridview_index);
        gridview.setAdapter(new GridViewAdapter());
        mPullDownMenuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置使其获取焦点
        mPullDownMenuWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mPullDownMenuWindow.setBackgroundDrawable(dw);
        //在标题栏下方弹出
        mPullDownMenuWindow.showAsDropDown(titleBgLayout);
    }

    private class GridViewAdapter extends BaseAdapter {
        /**
         * For example, allDimTime "1#2" gives type {"1","2"} and names {"月","日"}; an empty
         * allDimTime gives a single empty entry.
         */
        private String[] type = allDimTime.split("#");
        private String[] name;

        public GridViewAdapter() {
            if (type != null) {
                name = new String[type.length];
                for (int i=0;i<type.length;i++) {
                    if ("1".equals(type[i])) {
                        name[i] = "月";
                    }else if("2".equals(type[i])){
                        name[i] = "日";
                    }
                }
                // If several entries match dimTime the last one wins; if none match, mSeledIndex
                // keeps its previous value, 0 by default.
                for (int i=0;i<type.length;i++) {
                    if (type[i].equals(dimTime)) {
                        mSeledIndex = i;
                    }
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
        public View getView(final int position, final View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(SpecialStatisticsMainActivity.this).inflate(R.layout.layout_statistics_popwindow_item, parent,false);
            TextView tv_index_name = (TextView) view.findViewById(R.id.index_name);
            if (mSeledIndex == position) {
                tv_index_name.setBackgroundResource(R.drawable.boco_shape_index_check);
                tv_index_name.setTextColor(Color.WHITE);
            }else{
                tv_index_name.setBackgroundResource(R.drawable.boco_shape_index_default);
                tv_index_name.setTextColor(0xff5b5b5b);
            }
            tv_index_name.setText(name[position]);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap stores the new code, clears the saved date, updates the topic info,
                    // rebuilds the picker, reloads the visible fragment and closes the popup.
                    dimTime = type[position];
                    granularityText.setText(name[position]);
                    // Clearing the saved date makes setTime read "", so timeText goes blank and
                    // getDate falls back to last month or yesterday for the picker.
                    bundle.putString(Constant.STATISTICS_TIME,"");
                    specialTopicInfo.setDimTime(dimTime);
                    setTime();
                    requestData();
                    mPullDownMenuWindow.dismiss();
                }
            });
            return view;
        }
    }



    /**
     * 将Date转换成String
     */
    public String getTime(Date date) {
        // Code "1" formats as a four-digit year, a dash and a two-digit month; any other code adds
        // a dash and a two-digit day.
        SimpleDateFormat sdf;
        if("1".equals(dimTime)){
            sdf = new SimpleDateFormat("yyyy-MM");
        }else if("2".equals(dimTime)){
            sdf = new SimpleDateFormat("yyyy-MM-dd");
        }else{
            sdf = new SimpleDateFormat("yyyy-MM-dd");
        }
        return sdf.format(date);
    }

    /**
     * 将String转换成Date
     */
    private Date getDate(String s) {
        // For codes "1" and "2", a non-empty string is parsed in the matching pattern; an empty
        // string or a parse failure falls through to the default, and any other code goes straight
        // to setDefaultDate, which returns the current time.
        if("1".equals(dimTime)){
            Calendar ca = Calendar.getInstance();
            // s must not be null; an empty string means no date has been chosen.
            if (s.equals("")){//如果字符串为空，定位到上个月
                ca.setTime(new Date());
                ca.add(Calendar.MONTH, -1);
            }else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                try {
                    ca.setTime(sdf.parse(s));
                    return ca.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }else if("2".equals(dimTime)){
            Calendar ca = Calendar.getInstance();
            if (s.equals("")){//如果字符串为空，定位到前一天
                ca.setTime(new Date());
                ca.add(Calendar.DATE, -1);
            }else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    ca.setTime(sdf.parse(s));
                    return ca.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached on an empty string, a parse failure or an unknown code; setDefaultDate applies
        // the same one-step-back rule.
        return setDefaultDate();
    }

    /**
     * One month back for "1", one day back for "2", otherwise the current time.
     */
    private Date setDefaultDate(){
        Date d = new Date();
        if("1".equals(dimTime)){
            Calendar ca = Calendar.getInstance();
            ca.setTime(new Date());
            ca.add(Calendar.MONTH, -1);
            d = ca.getTime();
        }else if("2".equals(dimTime)){
            Calendar ca = Calendar.getInstance();
            ca.setTime(new Date());
            ca.add(Calendar.DATE, -1);
            d = ca.getTime();
        }
        return d;
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        // fm must be set before any tab switch uses it in a transaction.
        fm = getSupportFragmentManager();

        regionInfo = Share.getObject("regionInfo", RegionInfo.class);
        if (regionInfo != null) {
            String s = regionInfo.getRegionName() == null ? "" : regionInfo.getRegionName();
            // A region name of exactly three characters gets a wider layout taken from a dimension
            // resource.
            if (s.length() == 3) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cityChoiceLayout.getLayoutParams();
                params.width = (int) getResources().getDimension(R.dimen.boco_statistics_img_width_three_text);
                cityChoiceLayout.setLayoutParams(params);
            }
            regionTextView.setText(s);
        }
        // Sets up the picker and the date text for the first time.
        setTime();
    }

    public void setTime(){
        // Reads the saved date, or "" if there is none.
        time = bundle.getString(Constant.STATISTICS_TIME,"");
        timeText.setText(time);
        //使用TimePicker控件选择自定义日期
        if("1".equals(dimTime)){
            granularityText.setText("月");
            pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
            Calendar calendar = Calendar.getInstance();
            // The picker range runs from twenty years before the current year up to the current
            // year.
            pvTime.setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR));//设置时间选择范围
        }else if("2".equals(dimTime)){
            granularityText.setText("日");
            pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            Calendar calendar = Calendar.getInstance();
            pvTime.setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR));//设置时间选择范围
        }else{
            granularityText.setText("日");
            pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            Calendar calendar = Calendar.getInstance();
            pvTime.setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR));//设置时间选择范围
        }
        // The picker opens on the parsed saved date, or on the default date when time is empty or
        // unparseable.
        pvTime.setTime(getDate(time));//设置选择器初始时间
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Formatting with getTime keeps the text in the pattern getDate parses for the
                // same granularity; saving it in the bundle lets the next setTime call reuse it,
                // and requestData then reloads.
                timeText.setText(getTime(date));
                time = getTime(date);
                bundle.putString(Constant.STATISTICS_TIME,time);
                requestData();
            }
        });
    }
}
