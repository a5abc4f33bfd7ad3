/*
 * Runs a three-tab app center screen: a ViewPager shows recommend, category and ranking fragments
 * under a TabPageIndicator, with buttons that open the download manager and search, and a badge
 * that counts unfinished downloads. The adapter stores each fragment it creates or restores into
 * raf, caf and rlaf, and the activity reaches the fragments only through those fields. dataRefresh
 * uses them to redraw list adapters and recount the badge. It runs on create, on restart, and on
 * every DataChanger notice received between onResume and onPause.
 */
package com.welrarix.apphall.guangxi.mix.apps.appcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.CategoryAppFragment;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.EvaluationFragment;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.RankingListAppFragment;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.RecommendAppFragment;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.SubscribeRankFragment;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment.UseRankFragment;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DataChanger;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadInfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadManager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadService;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.Watcher;
import com.welrarix.apphall.guangxi.mix.home.BaseActivity;
import com.welrarix.commonui.indicator.view.TabPageIndicator;
import com.welrarix.commonutil.dimconvertor.DimConvertor;
import com.chinamobile.gz.mobileom.R;
import com.lidroid.xutils.http.HttpHandler;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.List;

public class AppCenterFragmentActivity extends BaseActivity {
    /**
     * Holds the activity so the anonymous click listeners below can build intents and finish it,
     * since inside them `this` is the listener.
     */
    private Activity context=this;
    private boolean isRequesting=false;
    /**
     * String resource ids of the tab titles; the array length sets the page count (3), and its
     * order must match the positions handled in getItem.
     */
    private static final int[] CONTENT = new int[] {R.string.appcenter_recommend_app,R.string.appcenter_classify_app,R.string.appcenter_ranking_app};

    /**最新数据接收观察者**/
    private Watcher watcher = new Watcher() {
        @Override
        public void ontifyDownloadDataChange() {
            // DataChanger calls this on each download-data change, but only while the watcher is
            // registered between onResume and onPause.
            dataRefresh();
        }
    };

    private int currIndex = 1; //当前页卡编号

    private ViewPager pager;//页卡内容
    /**获取下载器**/
    private DownloadManager downloadManager;

    /**角标**/
    private BadgeView badge;

    /**
     * These stay null until the adapter creates or restores the page, so every use below checks
     * for null first.
     */
    private CategoryAppFragment caf;
    private RecommendAppFragment raf;
    private RankingListAppFragment rlaf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appcenter_main);
        isRequesting=false;
        //获取下载器
        downloadManager = DownloadService.getDownloadManager(this);

        Button downmanagerBtn= (Button) findViewById(R.id.appcenter_downcount_btn);
        // The badge is attached to this bar, so it is drawn at the bar's top right rather than on
        // the button.
        final RelativeLayout abar=(RelativeLayout)findViewById(R.id.appcenter_ab);
        // 绑定下载管理事件
        downmanagerBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AppDownManagerFragmentActivity.class);
                startActivity(intent);
            }

        });
        Button searchbtn= (Button) findViewById(R.id.appcenter_search_btn);
        searchbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AppCenterSearch.class);
                startActivity(intent);
            }
        });
        //对下载提示标签初始化并设置监听器
        badge = new BadgeView(this, abar);
        badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        // The margins are given in dp and converted to pixels so the badge sits in the same place
        // on any screen density.
        int leftMargin = DimConvertor.dip2Pix(context, 11);
        int topMargin = DimConvertor.dip2Pix(context, 5);
        badge.setBadgeMargin(leftMargin, topMargin);
        badge.setTextColor(getResources().getColor(com.welrarix.util.R.color.white));
        badge.setBadgeBackgroundColor(getResources().getColor(R.color.badge_color));
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        Button cancel_request=(Button)findViewById(R.id.appcenter_cancel_btn);
        // Asks each fragment that exists to cancel its work before the screen closes. The ranking
        // fragment uses cancelAll, which presumably covers its child pages.
        cancel_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(raf!=null){
                    raf.cancel();
                }
                if(caf!=null){
                    caf.cancel();
                }
                if(rlaf!=null){
                    rlaf.cancelAll();
                }
                context.finish();
            }
        });
        FragmentPagerAdapter adapter = new MyFramentAdapter(getSupportFragmentManager());

        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page attached, so the fragment fields stay
        // valid and refreshable while the user swipes.
        pager.setOffscreenPageLimit(3);//缓存页数只有缓存了，每次变换横栏的时候才能实现无缝滑动
        TabPageIndicator indicator = (TabPageIndicator)findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        // The listener is set on the indicator after setViewPager, and the indicator passes page
        // changes on to it.
        indicator.setOnPageChangeListener(new MyOnPageChangeListener());
        // The first refresh sets the badge before any download event arrives; the fragments may
        // not exist yet, so their refresh is skipped by the null checks.
        dataRefresh();
    }
    @Override
    public void onResume(){
        super.onResume();
        //注册对下面工具类的观察者
        DataChanger.getInstance().addObserver(watcher);
    }
    @Override
    public void onPause(){
        super.onPause();
        //解除注册
        DataChanger.getInstance().deleteObserver(watcher);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Picks up download changes that happened while the watcher was unregistered.
        dataRefresh();//刷新界面数据
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels the fragments' work like the cancel button does, then super still handles
        // the key.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(raf!=null){
                raf.cancel();
            }
            if(caf!=null){
                caf.cancel();
            }
            if(rlaf!=null){
                rlaf.cancelAll();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fragmnet数据刷新方法
     */
    public void dataRefresh(){
        /**子页面随下载状态刷新数据**/
        if(raf!=null&&raf.getRecAppListAdapter()!=null){
            //刷新推荐页面数据
            raf.refreshAdapter();
        }
        // The ranking page holds a current child page; only the three known child types are
        // refreshed, and any other child is left as it is.
        if(rlaf!=null&&rlaf.getCurrent()!=null){
            if(rlaf.getCurrent() instanceof SubscribeRankFragment){
                SubscribeRankFragment srf=(SubscribeRankFragment)rlaf.getCurrent();
                if(srf.getRecAppListAdapter()!=null){
                    srf.refreshAdapter();
                }
            }else if(rlaf.getCurrent() instanceof UseRankFragment){
                UseRankFragment srf=(UseRankFragment)rlaf.getCurrent();
                if(srf.getRecAppListAdapter()!=null){
                    srf.refreshAdapter();
                }
            }else if(rlaf.getCurrent() instanceof EvaluationFragment){
                EvaluationFragment srf=(EvaluationFragment)rlaf.getCurrent();
                if(srf.getRecAppListAdapter()!=null){
                    srf.refreshAdapter();
                }
            }
        }
        /**刷新数据，更新下载提示标签**/
        List<DownloadInfo> response=new ArrayList<DownloadInfo>();
        //获取当前所有下载项
        List<DownloadInfo> downlist =downloadManager.getDownloadInfoList();
        //依次遍历当前所有下载项
        for(int i=0;i<downlist.size();i++) {
            //获取当前下载项
            DownloadInfo info=downlist.get(i);
            //判断当前下载状态，只统计非下载完成项
            if (info.getState() != HttpHandler.State.SUCCESS) {
                //将其加入到下载集合中
                response.add(info);
            }
        }
        // Both branches yield response.size(), which is 0 for an empty list.
        int downloadCount=0;
        if (response.isEmpty()) {
            downloadCount = 0;
        } else {
            downloadCount = response.size();
        }
        //刷新下载提示数
        if (badge != null) {
            // A zero count hides the badge instead of showing "0".
            if (downloadCount > 0) {
                badge.setText(String.valueOf(downloadCount));
                badge.show();
            } else {
                badge.hide();
            }
        }
    }

    /**
     * 定义适配器
     */
    class MyFramentAdapter extends FragmentPagerAdapter {
        private FragmentManager fm;
        public MyFramentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for the position; any
         * position outside 0..2 returns null, but getCount keeps requests within that range.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    raf=RecommendAppFragment.newInstance(0);
                    fragment = raf;
                    break;
                case 1:
                    caf=CategoryAppFragment.newInstance(1);
                    fragment = caf;
                    break;
                case 2:
                    rlaf=RankingListAppFragment.newInstance(2);
                    fragment=rlaf;
                    break;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After the activity is recreated, super can return a fragment restored by the
            // FragmentManager without calling getItem. Reassigning the fields here keeps them
            // pointing at the live instances.
            Object item = super.instantiateItem(container, position);
            if (item instanceof RecommendAppFragment) {
                raf = (RecommendAppFragment) item;
            } else if (item instanceof CategoryAppFragment) {
                caf = (CategoryAppFragment) item;
            } else if (item instanceof RankingListAppFragment) {
                rlaf = (RankingListAppFragment) item;
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position indexes CONTENT directly, so it must stay below CONTENT.length.
            return getResources().getString(CONTENT[position]);
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }
        @Override
        public int getItemPosition(Object object)
        {
            // Returning POSITION_NONE makes the pager treat every page as changed whenever
            // notifyDataSetChanged is called on this adapter.
            return POSITION_NONE;
        }
    }

    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            // Refreshes only the tab that just became visible; the category tab (position 1) has
            // no refresh here.
            currIndex=position;
                switch (currIndex) {
                case 0:
                    //如果不在推荐页签，则不执行
                    if(raf!=null&&raf.getRecAppListAdapter()!=null){
                        raf.refreshAdapter();
                    }
                    break;
                case 2:
                    // Uses the same child-type dispatch as dataRefresh, so only the ranking child
                    // page currently shown is redrawn.
                    if(rlaf!=null&&rlaf.getCurrent()!=null){
                        if(rlaf.getCurrent() instanceof SubscribeRankFragment){
                            SubscribeRankFragment srf=(SubscribeRankFragment)rlaf.getCurrent();
                            if(srf.getRecAppListAdapter()!=null){
                                srf.refreshAdapter();
                            }
                        }else if(rlaf.getCurrent() instanceof UseRankFragment){
                            UseRankFragment srf=(UseRankFragment)rlaf.getCurrent();
                            if(srf.getRecAppListAdapter()!=null){
                                srf.refreshAdapter();
                            }
                        }else if(rlaf.getCurrent() instanceof EvaluationFragment){
                            EvaluationFragment srf=(EvaluationFragment)rlaf.getCurrent();
                            if(srf.getRecAppListAdapter()!=null){
                                srf.refreshAdapter();
                            }
                        }
                    }
                    break;
            }
        }
    }
}
