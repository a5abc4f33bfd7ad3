/*
 * Base for special-topic statistics tabs that show a table, an indicator strip with a pager, and a
 * parent layout around them. Before the view is built, it reads the region id from shared storage
 * and the topic from the fragment's arguments. After binding, it calls the subclass's getData,
 * which fills the shared fields resultList, mFragmentList and the two adapters. setQueryTime must
 * be called before getData runs, and setmActivity before a response arrives, because requests send
 * queryTime and results call mActivity.setTime.
 */
package com.chinamobile.gz.mobileom.statistics.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.indicator.CustomIndicator;
import com.welrarix.bmdp.indicator.pojo.SpecialTopicInfo;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.statistics.activity.SpecialStatisticsMainActivity;
import com.chinamobile.gz.mobileom.statistics.adapter.StatisticsTableAdapter;
import com.chinamobile.gz.mobileom.statistics.adapter.WebFragmentPagerAdapter;
import com.chinamobile.gz.mobileom.statistics.po.Constant;
import com.chinamobile.gz.mobileom.statistics.po.StatisticsData;

import java.util.ArrayList;
import java.util.List;

public abstract class SpecialStatisticsHomeFragment extends BaseBmdpFragment {
    @BindView(R.id.tableView)
    FixedHeaderTableView tableView;
    @BindView(R.id.boco_indicator_instrument)
    CustomIndicator bocoIndicatorInstrument;
    @BindView(R.id.boco_pager_instrument)
    ViewPager bocoPagerInstrument;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;

    protected String neId;
    protected Bundle bundle;
    protected String queryTime;
    protected List<StatisticsData> resultList;
    /**
     * Created once with the fragment; subclasses clear and refill this same list instead of
     * replacing it.
     */
    protected List<Fragment> mFragmentList = new ArrayList<>();
    protected SpecialStatisticsMainActivity mActivity;
    protected StatisticsTableAdapter tableAdapter;
    protected WebFragmentPagerAdapter mAdapter;
    protected SpecialTopicInfo specialTopicInfo;

    public void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
    }

    public void setmActivity(SpecialStatisticsMainActivity activity) {
        this.mActivity = activity;
    }

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_special_statistics_home;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();

        // If no region info is stored, neId stays null and is sent that way.
        RegionInfo regionInfo = Share.getObject("regionInfo", RegionInfo.class);
        if(regionInfo!=null){
            neId = regionInfo.getRegionId();
        }
        bundle = getArguments();
        // getArguments must not be null and must hold the topic under SPECIALTOPIC_INFO, because
        // getData reads the group id and dimTime from it.
        specialTopicInfo = (SpecialTopicInfo) bundle.getSerializable(Constant.SPECIALTOPIC_INFO);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mUnbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        getData();
    }

    public abstract void getData();

    protected void setStatisticsTime(String maxTime){
        // A missing time and the literal text "null" are both stored as an empty string; e.g.
        // "null" becomes "".
        if(maxTime==null || maxTime.equals("null")){
            maxTime = "";
        }
        // The time is written into this fragment's own arguments bundle under STATISTICS_TIME.
        bundle.putString(Constant.STATISTICS_TIME, maxTime);
    }
}
