/*
 * Builds the home screen. It sets up an auto-scrolling banner of four drawables with a page
 * indicator, then pages the toolbar apps into four-column grids. It also adds up to three
 * two-column app sections and hides each section whose list is empty. All app lists come from the
 * cached response that loadCenterApps reads, so it must run before initViews, which appends the
 * add tile, and before the section checks. onAttach stores the activity used throughout
 * onCreateView, and onPause and onResume stop and restart the banner's auto scroll.
 */
package com.welrarix.apphall.guangxi.mix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.apphall.guangxi.mix.advert.adapter.AdvertImagePagerAdapter;
import com.welrarix.apphall.guangxi.mix.advert.view.AutoScrollViewPager;
import com.welrarix.apphall.guangxi.mix.advert.view.CirclePageIndicatorB;
import com.welrarix.apphall.guangxi.mix.horizontalgridview.adapter.AppAdapter;
import com.welrarix.apphall.guangxi.mix.horizontalgridview.adapter.AppFour;
import com.welrarix.apphall.guangxi.mix.horizontalgridview.adapter.AppFourAdapter;
import com.welrarix.apphall.guangxi.mix.horizontalgridview.adapter.MyViewPagerAdapter;
import com.welrarix.apphall.guangxi.mix.util.LineAutoGridView;
import com.welrarix.apphall.guangxi.mix.util.LineGridView;
import com.welrarix.bmdp.shanxijiakuan.pojo.IJiaKuanResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.JiaKuanAuthInfo;
import com.chinamobile.gz.mobileom.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends Fragment {
    /**
     * A float, so that the page-count division in initViews is not truncated before Math.ceil.
     */
    private static final float APP_PAGE_SIZE = 8.0f;//每页8个，共2行4列
    private ViewPager gridviewPager;
    private MyViewPagerAdapter gridviewadapter;
    private Activity mActivity;
    private LineAutoGridView myGridView;
    private RelativeLayout myGridViewLayout;
    private  RelativeLayout tjGridviewLayout;
    private RelativeLayout dailyGridviewLayout;
    private ArrayList<GridView> array;
    private int screenWidth;
    private AppFourAdapter afa;

    private AutoScrollViewPager viewPager;
    CirclePageIndicatorB mIndicator; //广告栏
    private CirclePageIndicatorB mPagerIndicator;//滑动点
    private List<Integer> imageIdList; //图片id列表
    private LinearLayout mobileom_ws_list_layout;
    private ListView mobileom_ws_list;

    private Intent intent;
    /**
     * Sums one measured item per row of a two-column grid (indices 0, 2, 4...), so five items
     * measure three items for three rows. measure(0, 0) asks for unconstrained size. The layout
     * params must be MarginLayoutParams, or the cast throws.
     */
    public static void setListViewHeightBasedOnChildren(GridView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int col = 2;
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i += col) {
            // 获取listview的每一个item
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            // 获取item的高度和
            totalHeight += listItem.getMeasuredHeight();
        }
        // 获取listview的布局参数
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // 设置高度
        params.height = totalHeight;
        // 设置margin
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
        // 设置参数
        listView.setLayoutParams(params);
    }
    List<AppFour> dataList = new ArrayList<AppFour>();
    public MyViewPagerAdapter getGridviewadapter() {
        return gridviewadapter;
    }
    public List<JiaKuanAuthInfo> getmImages() {
        return mImages;
    }
    private TextView gotoGzgd;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;

    }
    private RelativeLayout jiakuanTitle;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.app_home, null);
        viewPager = (AutoScrollViewPager) layout.findViewById(R.id.view_pager_advert);
        mIndicator = (CirclePageIndicatorB) layout.findViewById(R.id.indicator);
        mIndicator.setStrokeWidth(0);
        imageIdList = new ArrayList<Integer>();
        imageIdList.add(R.drawable.banner);
        imageIdList.add(R.drawable.banner2);
        imageIdList.add(R.drawable.banner3);
        imageIdList.add(R.drawable.banner4);
        viewPager.setAdapter(new AdvertImagePagerAdapter(mActivity, imageIdList));
        mIndicator.setViewPager(viewPager); //绑定
        viewPager.setInterval(5000);   //自动滚动时间间隔
        viewPager.startAutoScroll();
        // Starts far from both ends at a multiple of the image count. With four images, 1073741823
        // − 1073741823 % 4 gives 1073741823 − 3 = 1073741820.
        viewPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % imageIdList.size());
        mPagerIndicator = (CirclePageIndicatorB) layout.findViewById(R.id.home_indicator);
        mPagerIndicator.setStrokeColor(mActivity.getResources().getColor(R.color.trans_light));
        mPagerIndicator.setPageColor(mActivity.getResources().getColor(R.color.trans_light));
        mPagerIndicator.setFillColor(mActivity.getResources()
                .getColor(com.welrarix.util.R.color.blue));
        mPagerIndicator.setStrokeWidth(0);
        // Fills mImages and the three section lists, which initViews and the checks below depend
        // on.
        loadCenterApps();
        initViews();
        myGridViewLayout = (RelativeLayout) layout.findViewById(com.welrarix.util.R.id.gridviewlayout);
        tjGridviewLayout = (RelativeLayout) layout.findViewById(R.id.tjgridviewlayout);
        dailyGridviewLayout = (RelativeLayout) layout.findViewById(R.id.dailygridviewlayout);
        myGridView = new LineAutoGridView(mActivity);
        // An empty list hides that section's header, divider and container instead of showing an
        // empty grid.
        if(mImagesone.size()<=0){
            (layout.findViewById(R.id.toollayout)).setVisibility(View.GONE);
            (layout.findViewById(R.id.toolline)).setVisibility(View.GONE);
            (layout.findViewById(com.welrarix.util.R.id.gridviewlayout)).setVisibility(View.GONE);
        }else{
            afa = new AppFourAdapter(mActivity, mImagesone);
            myGridView.setAdapter(afa);
            myGridView.setNumColumns(2);
            myGridViewLayout.addView(myGridView);
        }
        if(mImagestwo.size()<=0){
            (layout.findViewById(R.id.statisticallayout)).setVisibility(View.GONE);
            (layout.findViewById(R.id.cuttool)).setVisibility(View.GONE);
            (layout.findViewById(R.id.statisticalline)).setVisibility(View.GONE);
        }else{
            // Each section gets its own grid, because a view already added to one parent cannot be
            // added to another. myGridView and afa end up referring to the last section built.
            myGridView = new LineAutoGridView(mActivity);
            afa = new AppFourAdapter(mActivity, mImagestwo);
            myGridView.setAdapter(afa);
            myGridView.setNumColumns(2);
            tjGridviewLayout.addView(myGridView);
        }
        if(mImagesthree.size() <=0 ){
            (layout.findViewById(R.id.cuttj)).setVisibility(View.GONE);
            (layout.findViewById(R.id.dailylayout)).setVisibility(View.GONE);
        }else{
            myGridView = new LineAutoGridView(mActivity);
            afa = new AppFourAdapter(mActivity, mImagesthree);
            myGridView.setAdapter(afa);
            myGridView.setNumColumns(2);
            dailyGridviewLayout.addView(myGridView);
        }
        gridviewPager = (ViewPager)layout.findViewById(R.id.myviewpager);
        // array was built by initViews. Each GridView in it is one toolbar page.
        gridviewadapter = new MyViewPagerAdapter(mActivity, array);
        gridviewPager.setAdapter(gridviewadapter);
        mPagerIndicator.setViewPager(gridviewPager);
        mPagerIndicator.setCurrentItem(0);
        mobileom_ws_list_layout = (LinearLayout) layout.findViewById(R.id.mobileom_ws_list_layout);
        mobileom_ws_list = (ListView) layout.findViewById(R.id.mobileom_ws_list);
        jiakuanTitle = (RelativeLayout) layout.findViewById(R.id.jiakuanTitle);
        gotoGzgd = (TextView) layout.findViewById(R.id.gotoGzgd);
        gotoGzgd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return layout;
    }
    /**
     * Rebuilds the pager adapter from array and keeps the indicator on the page it was showing.
     * When current is 0, ViewPager raises an offscreen limit below 1 to its default of 1.
     */
    public  void createHAdapte(){
      int current  =  mPagerIndicator.getCurrentItem();
        gridviewadapter = new MyViewPagerAdapter(mActivity, array);
        gridviewPager.setAdapter(gridviewadapter);
        mPagerIndicator.setViewPager(gridviewPager);
        gridviewPager.setOffscreenPageLimit(current);
        mPagerIndicator.setCurrentItem(current);
    }
    private List<JiaKuanAuthInfo> mImages = new ArrayList<JiaKuanAuthInfo>();
    private List<JiaKuanAuthInfo> mImagesone = new ArrayList<JiaKuanAuthInfo>();
    private List<JiaKuanAuthInfo> mImagestwo = new ArrayList<JiaKuanAuthInfo>();
    private List<JiaKuanAuthInfo> mImagesthree = new ArrayList<JiaKuanAuthInfo>();
    /**
     * Reads the cached response under "allDatas". A missing entry, or a missing list key, makes
     * addAll throw. mImages is cleared and refilled, so a second call does not repeat the
     * toolbar apps.
     */
    public void loadCenterApps() {
        IJiaKuanResponse iJiaKuanResponse = (IJiaKuanResponse)Share.getObject("allDatas");
        HashMap<String,List> maps = (HashMap<String,List>) iJiaKuanResponse.getDataMap();
        List<JiaKuanAuthInfo> jiaKuanAuthInfos = maps.get("list1");
        mImages.clear();
        mImages.addAll(jiaKuanAuthInfos);//工具栏
        mImagesone.clear();
        mImagestwo.clear();
        mImagesthree.clear();
        // The list4, list5 and list6 entries feed the three section grids in onCreateView.
        List<JiaKuanAuthInfo> gj_jiaKuanAuthInfos = maps.get("list4");
        mImagesone.addAll(gj_jiaKuanAuthInfos);//告警
        List<JiaKuanAuthInfo> tj_jiaKuanAuthInfos = maps.get("list5");
        mImagestwo.addAll(tj_jiaKuanAuthInfos);//统计
        List<JiaKuanAuthInfo> rb_jiaKuanAuthInfos = maps.get("list6");
        mImagesthree.addAll(rb_jiaKuanAuthInfos);//日报
    }
    public void initViews() {
        // Appends an extra tile with app id "-999". Its image URL holds a drawable resource id as
        // a string, not a real URL.
        JiaKuanAuthInfo appInfo = new JiaKuanAuthInfo();
        appInfo.setAppId("-999");
        appInfo.setIsDelete(0);
        appInfo.setImgUrl(String.valueOf(R.drawable.addpro));//<----is drawable
        mImages.add(appInfo);
        // Eight apps fit on a page, so ten apps plus the add tile, 11 items, give ceil(11 / 8.0) =
        // 2 pages. An empty toolbar still gives one page for the add tile.
        int PageCount = (int) Math.ceil(mImages.size() / APP_PAGE_SIZE);
        array = new ArrayList<GridView>();
        for (int i = 0; i < PageCount; i++) {
            LineGridView appPage = new LineGridView(mActivity);
            // Every page receives the whole mImages list plus its page index and this fragment.
            appPage.setAdapter(new AppAdapter(mActivity, mImages,i,this));
            appPage.setNumColumns(4);
            array.add(appPage);
        }
    }




    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner timer while the fragment is not visible; onResume restarts it.
        viewPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewPager.startAutoScroll();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
