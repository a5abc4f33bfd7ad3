/*
 * Shows one network indicator's statistics for a region and a time, swapping between map, column
 * and trend chart fragments inside one content frame. The intent's extras supply the indicator
 * name, the starting granularity code ("0" hour, "1" month, "2" day), the allowed codes joined by
 * '#' and an optional start time. The same Bundle also receives the region id and is handed to
 * each fragment as its arguments. initDataBeforeView fills the per-granularity time strings, and
 * setTime turns the active one into the shared query string time and builds a matching picker. The
 * segment listener, the picker callback and the granularity popup each push time into the visible
 * fragment and make it reload; fragments are created on first selection and afterwards only hidden
 * and shown.
 */
package com.chinamobile.gz.mobileom.statistics.activity;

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
import com.welrarix.android.titlebar.BocoTitleBar;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.statistics.fragment.StatisticsColumnFragment;
import com.chinamobile.gz.mobileom.statistics.fragment.StatisticsMapFragment;
import com.chinamobile.gz.mobileom.statistics.fragment.StatisticsTrendFragment;
import com.chinamobile.gz.mobileom.statistics.po.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Describe: 网络指标统计
 */
public class StatisticsMainActivity extends BaseBmdpActivity {
    /**
     * Views bound by ButterKnife in initView; they stay null until bind runs and are cleared again
     * by the generated binding's unbind.
     */
    @BindView(R.id.cityChoiceLayout) RelativeLayout cityChoiceLayout;
    @BindView(R.id.granularityChoiceLayout) RelativeLayout granularityChoiceLayout;
    @BindView(R.id.calendarImg) ImageView calendarImg;
    @BindView(R.id.timeText) TextView timeText;
    @BindView(R.id.rg_segment) RadioGroup rgSegment;
    @BindView(R.id.title_bg_layout) RelativeLayout titleBgLayout;
    @BindView(R.id.fl_content) FrameLayout flContent;
    @BindView(R.id.mobileom_parent) LinearLayout mobileomParent;
    @BindView(R.id.rb_map) RadioButton rbMap;
    @BindView(R.id.rb_column) RadioButton rbColumn;
    @BindView(R.id.rb_trend) RadioButton rbTrend;
    @BindView(R.id.calendarLayout) RelativeLayout calendarLayout;
    @BindView(R.id.granularityText) TextView granularityText;
    @BindView(R.id.regionTextView) TextView regionTextView;
    /**
     * Intent extras, reused as the arguments of every fragment; NE_ID and DIM_TIME are written
     * into it later, so fragments created afterwards see those values.
     */
    private Bundle bundle;
    private RegionInfo regionInfo;
    private StatisticsMapFragment mapFragment;
    private StatisticsColumnFragment columnFragment;
    private StatisticsTrendFragment trendFragment;
    private FragmentManager fm;
    /**
     * The fragment now shown in fl_content; it is hidden first on every segment change.
     */
    private BaseBmdpFragment mCurrentShow = null;
    /**
     * Rebuilt by setTime on each granularity change, so its mode always matches dimTime.
     */
    private TimePickerView pvTime;
    private String dimTime;
    /**
     * dimTime holds the active granularity code; allDimTime lists the selectable codes separated
     * by '#', for example "1#2" for month and day.
     */
    private String allDimTime;
    /**
     * Query time in the active granularity's format, handed to fragments through setQueryTime.
     */
    private String time;
    /**
     * Last chosen time for each granularity; an empty string means not yet chosen, which getDate
     * turns into one unit before now.
     */
    private String dayTime = "";
    private String monthTime = "";
    private String hourTime = "";
    private PopupWindow mPullDownMenuWindow;
    /**
     * Index of dimTime in the popup's list, drawn highlighted.
     */
    private int mSeledIndex;

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        bundle = getIntent().getExtras();
        // Defaults to "1", month, when the extra is absent.
        dimTime = bundle.getString(Constant.DIM_TIME, "1");//传入的周期 时、日、月
        allDimTime = bundle.getString(Constant.ALL_DIM_TIME, "");//传入的所有备选周期 1:月；2:日；0:时；
        // Only the starting granularity's string is filled; the other two stay empty until a time
        // is picked under them.
        if ("1".equals(dimTime)) {
            monthTime = bundle.getString(Constant.STATISTICS_TIME, getTime(setDefaultDate()));//传入的周期为月时，界面初始显示月份指标时间 yyyy-MM
        } else if ("2".equals(dimTime)) {
            dayTime = bundle.getString(Constant.STATISTICS_TIME, getTime(setDefaultDate()));//传入的周期为日时，界面初始显示日指标时间 yyyy-MM-dd
        } else if ("0".equals(dimTime)) {
            // The default already ends in "HH:00", giving "...HH:00:00"; getDate still parses it
            // because SimpleDateFormat.parse reads only the leading part that matches its pattern.
            hourTime = bundle.getString(Constant.STATISTICS_TIME, getTime(setDefaultDate())) + ":00";//传入的周期为时时，界面初始显示时指标时间
        }
        // The region comes from shared storage rather than the intent; without one, NE_ID is not
        // put into the bundle.
        regionInfo = Share.getObject("regionInfo", RegionInfo.class);//当前选择的区域
        if (regionInfo != null) {
            String neId = regionInfo.getRegionId();
            bundle.putString(Constant.NE_ID, neId);//传入的区域id
        }
    }

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_statistics_main;
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        mTitleBar.setTitle(bundle.getString(Constant.IND_NAME));//传入的指标名称
    }

    /**
     * Shows the unselected collection icon in right-action slot 0; tapping it removes that action
     * and installs the selected icon, and addRightCollection does the reverse, so the two keep
     * toggling with one action in slot 0.
     */
    private void addRightNOCollection() {
        mTitleBar.addRightAction(new BocoTitleBar.Action() {
            @Override
            public int setDrawable() {
                return R.drawable.boco_ic_collection;
            }

            @Override
            public void onClick() {
                mTitleBar.removeRightActionAt(0);
                addRightCollection();
            }
        }, 0);
    }

    private void addRightCollection() {
        mTitleBar.addRightAction(new BocoTitleBar.Action() {
            @Override
            public int setDrawable() {
                return R.drawable.boco_ic_collection_1;
            }

            @Override
            public void onClick() {
                mTitleBar.removeRightActionAt(0);
                addRightNOCollection();
            }
        }, 0);
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before any bound view is touched; mUnbinder keeps the binding so it can be
        // released later.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initAction() {
        super.initAction();
        //分段控制点击事件
        rgSegment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each change hides the previous fragment, then either creates the chosen one
                // (added to fl_content with the shared bundle and current time) or, if it already
                // exists, passes it the current time and reloads it.
                FragmentTransaction ft = fm.beginTransaction();
                if (null != mCurrentShow) ft.hide(mCurrentShow);
                switch (checkedId) {
                    case R.id.rb_map:
                        // In day mode the map segment disables the granularity selector, so
                        // granularity can then only be changed from the column or trend segment.
                        if ("2".equals(dimTime)) {
                            granularityChoiceLayout.setEnabled(false);
                        } else {
                            granularityChoiceLayout.setEnabled(true);
                        }

                        if (null == mapFragment) {
                            mapFragment = new StatisticsMapFragment();//创建地图fragment
                            ft.add(R.id.fl_content, mapFragment);
                            mapFragment.setArguments(bundle);
                            mapFragment.setQueryTime(time);
                        } else {
                            mapFragment.setQueryTime(time);
                            mapFragment.getData();
                        }
                        ft.show(mCurrentShow = mapFragment);
                        break;
                    case R.id.rb_column:
                        granularityChoiceLayout.setEnabled(true);
                        if (null == columnFragment) {
                            columnFragment = new StatisticsColumnFragment();//创建柱状图fragment
                            ft.add(R.id.fl_content, columnFragment);
                            columnFragment.setArguments(bundle);
                            columnFragment.setQueryTime(time);
                        } else {
                            columnFragment.setQueryTime(time);
                            columnFragment.getData();
                        }
                        ft.show(mCurrentShow = columnFragment);
                        break;
                    case R.id.rb_trend:
                        granularityChoiceLayout.setEnabled(true);
                        if (null == trendFragment) {
                            trendFragment = new StatisticsTrendFragment();//创建趋势图fragment
                            ft.add(R.id.fl_content, trendFragment);
                            trendFragment.setArguments(bundle);
                            trendFragment.setQueryTime(time);
                        } else {
                            trendFragment.setQueryTime(time);
                            trendFragment.getData();
                        }
                        ft.show(mCurrentShow = trendFragment);
                        break;
                    default:
                        break;
                }
                ft.commit();
            }
        });
        // Checking the column button fires the listener above, which creates the column fragment
        // here; fm and time must already be set when this runs.
        rbColumn.setChecked(true);//默认选择柱状图fragment

        // The map segment is offered only for day granularity.
        if (!"2".equals(dimTime)) {
            rbMap.setVisibility(View.GONE);
        }
        //时间选择点击事件
        calendarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pvTime is created by setTime, so setTime must have run before this tap.
                pvTime.show();
            }
        });
        //粒度选择点击事件
        granularityChoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopwindow();
            }
        });
    }

    /**
     * Reloads only the fragment whose segment is checked; that fragment exists because checking
     * its segment created it.
     */
    private void requestData() {
        int checkId = rgSegment.getCheckedRadioButtonId();
        switch (checkId) {
            case R.id.rb_map:
                mapFragment.setQueryTime(time);
                mapFragment.getData();
                break;
            case R.id.rb_column:
                columnFragment.setQueryTime(time);
                columnFragment.getData();
                break;
            case R.id.rb_trend:
                trendFragment.setQueryTime(time);
                trendFragment.getData();
                break;
            default:
                break;
        }
    }

    private void showPopwindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_statistics_popwindow, null);
        GridView gridview = (GridView) view.findViewById(R.id.gridview_index);
        gridview.setAdapter(new GridViewAdapter());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the grid's own height.
        mPullDownMenuWindow = new PopupWindow(view, -1, -2);
        mPullDownMenuWindow.setFocusable(true);
        // A transparent background combined with setFocusable lets the back key or a tap outside
        // close the popup.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mPullDownMenuWindow.setBackgroundDrawable(dw);
        mPullDownMenuWindow.showAsDropDown(titleBgLayout);
    }

    /**
     * Picks the pattern of the current granularity: "yyyy-MM-dd HH:00" for hour, with minutes
     * printed as a literal 00; "yyyy-MM" for month; and "yyyy-MM-dd" for day and for any unknown
     * code.
     */
    public String getTime(Date date) {
        SimpleDateFormat format;
        if ("0".equals(dimTime)) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:00");
        } else if ("1".equals(dimTime)) {
            format = new SimpleDateFormat("yyyy-MM");
        } else if ("2".equals(dimTime)) {
            format = new SimpleDateFormat("yyyy-MM-dd");
        } else {
            format = new SimpleDateFormat("yyyy-MM-dd");
        }
        return format.format(date);
    }

    /**
     * Parses time with the current granularity's pattern. An empty string or a parse failure falls
     * through to setDefaultDate, giving one unit (hour, month or day) before now, and an unknown
     * code gives the current moment.
     */
    private Date getDate(String time) {

        if ("0".equals(dimTime)) {
            Calendar calendar = Calendar.getInstance();
            if (time.equals("")) {
                calendar.setTime(new Date());
                calendar.add(Calendar.HOUR_OF_DAY, -1);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:00");
                try {
                    calendar.setTime(sdf.parse(time));
                    return calendar.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else if ("1".equals(dimTime)) {
            Calendar calendar = Calendar.getInstance();
            if (time.equals("")) {
                calendar.setTime(new Date());
                calendar.add(Calendar.MONTH, -1);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                try {
                    calendar.setTime(sdf.parse(time));
                    return calendar.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else if ("2".equals(dimTime)) {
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
     * The default shown time is the previous full unit: one hour, month or day before now for
     * codes "0", "1" and "2", and the current moment otherwise.
     */
    private Date setDefaultDate() {
        Date time;
        if ("0".equals(dimTime)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.HOUR_OF_DAY, -1);
            time = calendar.getTime();
        } else if ("1".equals(dimTime)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.MONTH, -1);
            time = calendar.getTime();
        } else if ("2".equals(dimTime)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, -1);
            time = calendar.getTime();
        } else {
            time = new Date();
        }
        return time;
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        // fm must be set before the segment listener runs, because the listener begins a
        // transaction on it.
        fm = getSupportFragmentManager();
        if (regionInfo != null) {
            // A null region name is shown as empty text.
            String s = regionInfo.getRegionName() == null ? "" : regionInfo.getRegionName();
            regionTextView.setText(s);
        }
        setTime();
    }

    /**
     * Sets the granularity label and builds a picker whose mode matches the granularity, with a
     * year range of the current year and the 20 before it. It then derives time from that
     * granularity's stored string or its default. It runs at startup and again on every
     * granularity change, but does not reload data itself.
     */
    public void setTime() {
        if ("0".equals(dimTime)) {
            granularityText.setText("时");
            pvTime = new TimePickerView(this, TimePickerView.Type.MONTH_DAY_HOUR_MIN);
            Calendar calendar = Calendar.getInstance();
            pvTime.setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR));
            time = getTime(getDate(hourTime));//yyyy-MM-dd HH:00
            // Characters 5 to 16 of "yyyy-MM-dd HH:00" are "MM-dd HH:00", so the year is not
            // displayed.
            timeText.setText(time.substring(5, 16));
        } else if ("1".equals(dimTime)) {
            granularityText.setText("月");
            pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
            Calendar calendar = Calendar.getInstance();
            pvTime.setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR));
            time = getTime(getDate(monthTime));//yyyy-MM
            timeText.setText(time);
        } else if ("2".equals(dimTime)) {
            granularityText.setText("日");
            pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            Calendar calendar = Calendar.getInstance();
            pvTime.setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR));
            time = getTime(getDate(dayTime));//yyyy-MM-dd
            timeText.setText(time);
        } else {
            granularityText.setText("日");
            pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            Calendar calendar = Calendar.getInstance();
            pvTime.setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR));
            timeText.setText(dayTime);
            time = getTime(getDate(dayTime));//yyyy-MM-dd
            timeText.setText(time);
        }
        // getDate turns time back into a Date so the picker opens on the value being shown.
        pvTime.setTime(getDate(time));
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The picked date is formatted for the current granularity, remembered as that
                // granularity's time, displayed, and then sent to the visible fragment.
                time = getTime(date);
                if ("0".equals(dimTime)) {
                    timeText.setText(time.substring(5, 16));
                    // The hour picker's mode covers month through minute, so the year part of time
                    // is replaced by the current year: the first five characters of today's
                    // formatted time ("yyyy-") are prefixed to "MM-dd HH:00".
                    String newTime = getTime(new Date()).substring(0, 5);//获取当前年
                    time = newTime + time.substring(5, 16);
                    hourTime = time;
                } else if ("1".equals(dimTime)) {
                    monthTime = time;
                    timeText.setText(time);
                } else if ("2".equals(dimTime)) {
                    dayTime = time;
                    timeText.setText(time);
                } else {
                    dayTime = time;
                    timeText.setText(time);
                }
                requestData();
            }
        });
    }

    /**
     * Lists the allowed granularities from allDimTime as grid cells labelled 时, 月 or 日 and
     * highlights the active one. Tapping a cell switches dimTime, rebuilds the picker and reloads
     * the visible fragment.
     */
    private class GridViewAdapter extends BaseAdapter {
        private String[] type;
        private String[] name;

        public GridViewAdapter() {
            // For example, "0#2" gives type {"0","2"} and name {"时","日"}; a code other than 0, 1
            // or 2 leaves its name null.
            type = allDimTime.split("#");
            if (null != type) {
                name = new String[type.length];
                for (int i = 0; i < type.length; i++) {
                    if ("0".equals(type[i])) {//0:时；1:月；2:日；
                        name[i] = "时";
                    } else if ("1".equals(type[i])) {
                        name[i] = "月";
                    } else if ("2".equals(type[i])) {
                        name[i] = "日";
                    }
                }

                // If a code repeats, the last matching index wins; if dimTime is not in the list,
                // mSeledIndex keeps its previous value.
                for (int i = 0; i < type.length; i++) {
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(StatisticsMainActivity.this).inflate(R.layout.layout_statistics_popwindow_item, parent, false);
            TextView tv_index_name = (TextView) view.findViewById(R.id.index_name);

            // Each cell is inflated fresh, without reusing convertView, and coloured as selected
            // or unselected.
            if (mSeledIndex == position) {
                tv_index_name.setBackgroundResource(R.drawable.boco_shape_index_check);
                tv_index_name.setTextColor(0xFFFFFFFF);
            } else {
                tv_index_name.setBackgroundResource(R.drawable.boco_shape_index_default);
                tv_index_name.setTextColor(0xFF5B5B5B);
            }

            tv_index_name.setText(name[position]);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dimTime must change before setTime so that the picker and time use the new
                    // granularity, and time must be recomputed before requestData sends it.
                    dimTime = type[position];
                    granularityText.setText(name[position]);
                    // Written to the shared bundle so fragments created later start with the new
                    // granularity.
                    bundle.putString(Constant.DIM_TIME, dimTime);
                    setTime();
                    requestData();
                    mPullDownMenuWindow.dismiss();
                    // The map segment is shown only for day granularity, matching the check in
                    // initAction.
                    if (!"2".equals(dimTime)) {
                        rbMap.setVisibility(View.GONE);
                    } else {
                        rbMap.setVisibility(View.VISIBLE);
                    }
                }
            });
            return view;
        }


    }
}
