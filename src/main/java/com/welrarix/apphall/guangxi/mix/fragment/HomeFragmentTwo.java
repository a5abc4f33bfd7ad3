/*
 * Builds a home screen from app lists cached under "allDatas": a banner of three drawables that
 * scrolls by itself, a paged grid of app icons ending in a management entry, and four two-column
 * sections whose headers and dividers are hidden when their list is empty. onCreateView first
 * calls loadCenterApps to refill the five lists, then initViews to split mImages into pages of
 * four, and only then builds the section grids and the page adapter from that data. Fixed tiles
 * open two department screens or start apps through AppUtility using hand-built JiaKuanAuthInfo
 * records. Banner auto scroll stops in onPause and restarts in onResume, and AppUtility is
 * cancelled in onDestroy.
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
import com.welrarix.apphall.guangxi.mix.horizontalgridview.adapter.AppAdapterTwo;
import com.welrarix.apphall.guangxi.mix.horizontalgridview.adapter.AppFour;
import com.welrarix.apphall.guangxi.mix.horizontalgridview.adapter.AppFourAdapter;
import com.welrarix.apphall.guangxi.mix.horizontalgridview.adapter.MyViewPagerAdapter;
import com.welrarix.apphall.guangxi.mix.jk.DepartmentView;
import com.welrarix.apphall.guangxi.mix.jk.Department_JK_View;
import com.welrarix.apphall.guangxi.mix.util.AppUtility;
import com.welrarix.apphall.guangxi.mix.util.LineAutoGridView;
import com.welrarix.apphall.guangxi.mix.util.LineGridView;
import com.welrarix.bmdp.shanxijiakuan.pojo.IJiaKuanResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.JiaKuanAuthInfo;
import com.chinamobile.gz.mobileom.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragmentTwo extends Fragment{

	private ViewPager gridviewPager;
	private MyViewPagerAdapter gridviewadapter;
	private RelativeLayout tjGridviewLayout;
	private RelativeLayout dailyGridviewLayout;
	private AutoScrollViewPager viewPager;
	private CirclePageIndicatorB mPagerIndicator;
	private AppUtility appUtility;
	private ListView mobileom_ws_list;
	private LinearLayout mobileom_ws_list_layout;
	private RelativeLayout jiakuanTitle;
	private Intent intent;
	private TextView gotoGzgd;
	/**
	 * Icons per grid page; it is a float so that mImages.size() / APP_PAGE_SIZE in initViews is a
	 * floating division that Math.ceil can round up.
	 */
	private static final float APP_PAGE_SIZE = 4.0f;
	/**
	 * One LineGridView per icon page, built by initViews and passed to MyViewPagerAdapter in
	 * onCreateView and createHAdapte.
	 */
	private ArrayList<GridView> array;
	private RelativeLayout failureviewLayout;
	private RelativeLayout zyglviewlayout;
	
	List<AppFour> dataList = new ArrayList<AppFour>();
	private AppFourAdapter afa;
	CirclePageIndicatorB mIndicator;
	
	/**
	 * Icon pager data: the cached list1 plus the trailing management entry that initViews appends;
	 * exposed through getmImages.
	 */
	private List<JiaKuanAuthInfo> mImages = new ArrayList<>();
	/**
	 * The four section lists are filled from list5, list6, list7 and list4 in that order, and an
	 * empty one hides its section in onCreateView.
	 */
	private List<JiaKuanAuthInfo> mImagesone = new ArrayList<JiaKuanAuthInfo>();
	private List<JiaKuanAuthInfo> mImagestwo = new ArrayList<JiaKuanAuthInfo>();
	private List<JiaKuanAuthInfo> mImagesthree = new ArrayList<JiaKuanAuthInfo>();
	private List<JiaKuanAuthInfo> mImagesfour = new ArrayList<JiaKuanAuthInfo>();
	private LineAutoGridView myGridView;
	private List<Integer> imageIdList;

	
	private Activity mActivity;
	/**
	 * Sizes a two-column grid to the sum of its row heights by measuring only the first item of
	 * each row with unspecified specs; for 5 items it measures positions 0, 2 and 4. It returns
	 * unchanged when the grid has no adapter, and its layout params must be MarginLayoutParams
	 * because margins of 10 are also set.
	 */
	public static void setListViewHeightBasedOnChildren(GridView listView)
	{
		ListAdapter listAdapter = (ListAdapter)listView.getAdapter();
		if(listAdapter == null)
		{
			return;
		}
		int col = 2;
		int totalHeight = 0;
		for(int i = 0;i < listAdapter.getCount();i +=col){
			/*
			 * listAdapter.getCount()返回数据项的数目
			 */
			View listItem = listAdapter.getView(i, null, listView);
			/*
			 * 计算子项View的宽高
			 */
			listItem.measure(0,0);
			/*
			 * 统计所有子项的总高度
			 */
			totalHeight += listItem.getMeasuredHeight();
		}
		
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight;
		((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
		listView.setLayoutParams(params);
	}
	
	public MyViewPagerAdapter getGridviewadapter() {
		return gridviewadapter;
	}

	
	public List<JiaKuanAuthInfo> getmImages() {
		return mImages;
	}
	
	/**
	 * Keeps the host activity, which is the context for view creation, adapters and click
	 * handlers.
	 */
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }
    
    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container,
    		Bundle savedInstanceState) {
    	final View v = mInflater.inflate(R.layout.app_home_two, null);
    	appUtility = new AppUtility(mActivity);
    	viewPager = (AutoScrollViewPager) v.findViewById(R.id.view_pager_advert);
		mIndicator = (CirclePageIndicatorB) v.findViewById(R.id.indicator);
		mIndicator.setStrokeWidth(0);
		imageIdList = new ArrayList<>();
		imageIdList.add(R.drawable.new_year_banner1);
		imageIdList.add(R.drawable.new_year_banner2);
		imageIdList.add(R.drawable.new_year_banner3);
		viewPager.setAdapter(new AdvertImagePagerAdapter(mActivity, imageIdList));
		mIndicator.setViewPager(viewPager);
		
		viewPager.setInterval(5000);
		viewPager.startAutoScroll();
		// Starts at a position near Integer.MAX_VALUE / 2 that is a multiple of the image count,
		// so position modulo 3 is 0; here 1073741823 % 3 is already 0, so 1073741823 is used
		// unchanged.
		viewPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % imageIdList.size());
    	// This second indicator follows the icon pager, not the banner; it is attached once the
    	// page adapter is set below.
    	mPagerIndicator = (CirclePageIndicatorB) v.findViewById(R.id.home_indicator);
        mPagerIndicator.setStrokeColor(mActivity.getResources().getColor(R.color.trans_light));
        mPagerIndicator.setPageColor(mActivity.getResources().getColor(R.color.trans_light));
        mPagerIndicator.setFillColor(mActivity.getResources().getColor(com.welrarix.util.R.color.blue));
        mPagerIndicator.setStrokeWidth(0);
	    // Order matters: loadCenterApps must fill the lists before initViews pages mImages and
	    // before the section checks below read mImagesone to mImagesfour.
	    loadCenterApps();
	    initViews();
		failureviewLayout = (RelativeLayout) v.findViewById(R.id.failureviewlayout);
		zyglviewlayout = (RelativeLayout) v.findViewById(R.id.zyglviewlayout);
		tjGridviewLayout = (RelativeLayout) v.findViewById(R.id.tjgridviewlayout);
		dailyGridviewLayout = (RelativeLayout) v.findViewById(R.id.dailygridviewlayout);
		myGridView = new LineAutoGridView(mActivity);
		
		// Each non-empty section gets its own two-column grid and adapter, while an empty list
		// hides that section's header, divider and container.
		if(mImagesone.size()<=0){
			v.findViewById(R.id.cutCZ).setVisibility(View.GONE);
			v.findViewById(R.id.failurelayout).setVisibility(View.GONE);
			v.findViewById(R.id.failureline).setVisibility(View.GONE);
			v.findViewById(R.id.failureviewlayout).setVisibility(View.GONE);
		}
		if(mImagesone.size()>0){
			afa= new AppFourAdapter(mActivity,mImagesone);
			myGridView.setAdapter(afa);
			myGridView.setNumColumns(2);
			failureviewLayout.addView(myGridView);
		}
		
		if(mImagestwo.size()<=0){
			v.findViewById(R.id.cutV).setVisibility(View.GONE);
			v.findViewById(R.id.zygl_ayout).setVisibility(View.GONE);
			v.findViewById(R.id.zygl_line).setVisibility(View.GONE);
		}else{
			// A new grid is needed because the earlier one may already be attached to
			// failureviewLayout, and an Android view can have only one parent.
			myGridView = new LineAutoGridView(mActivity);
			afa= new AppFourAdapter(mActivity,mImagestwo);
			myGridView.setAdapter(afa);
			myGridView.setNumColumns(2);
			zyglviewlayout.addView(myGridView);
		}
		
		if(mImagesthree.size()<=0){
			v.findViewById(R.id.statisticallayout).setVisibility(View.GONE);
			v.findViewById(R.id.tjgridviewlayout).setVisibility(View.GONE);
			v.findViewById(R.id.statisticalline).setVisibility(View.GONE);
			v.findViewById(R.id.cuttool).setVisibility(View.GONE);
		}else{
			myGridView = new LineAutoGridView(mActivity);
			afa= new AppFourAdapter(mActivity,mImagesthree);
			myGridView.setAdapter(afa);
			myGridView.setNumColumns(2);
			tjGridviewLayout.addView(myGridView);
		}
		
		if(mImagesfour.size()<=0){
			v.findViewById(R.id.dailygridviewlayout).setVisibility(View.GONE);
			v.findViewById(R.id.dailylayout).setVisibility(View.GONE);
		}else{
			myGridView = new LineAutoGridView(mActivity);
			afa= new AppFourAdapter(mActivity,mImagesfour);
			myGridView.setAdapter(afa);
			myGridView.setNumColumns(2);
			dailyGridviewLayout.addView(myGridView);
		}
		
		gridviewPager = (ViewPager) v.findViewById(R.id.myviewpager);
		// array was built by initViews above, so the adapter gets one page per group of four
		// icons.
		gridviewadapter = new MyViewPagerAdapter(mActivity,array);
		gridviewPager.setAdapter(gridviewadapter);
		mPagerIndicator.setViewPager(gridviewPager);
		mPagerIndicator.setCurrentItem(0);
		
		mobileom_ws_list_layout = (LinearLayout) v.findViewById(R.id.mobileom_ws_list_layout);
		mobileom_ws_list = (ListView) v.findViewById(R.id.mobileom_ws_list);
		jiakuanTitle = (RelativeLayout) v.findViewById(R.id.jiakuanTitle);
		gotoGzgd = (TextView) v.findViewById(R.id.gotoGzgd);
		
		gotoGzgd.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
			}
			
		});
		// Two tiles open department screens directly; the other tiles describe an app with a
		// JiaKuanAuthInfo and leave the launch to AppUtility.runApp.
		View mLinear = v.findViewById(R.id.jiake_layout);
		mLinear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				intent = new Intent(mActivity, DepartmentView.class);
				intent.putExtras(bundle);
				mActivity.startActivity(intent);
			}
		});
		
		View mLinear0000 = v.findViewById(R.id.jike_layout);
		mLinear0000.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				intent = new Intent(mActivity, Department_JK_View.class);
				intent.putExtras(bundle);
				mActivity.startActivity(intent);
			}
		});
		
		View mLinear2222 = v.findViewById(R.id.jtkh_layout);
		mLinear2222.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both assessment tiles share app id 1001 and the same package and differ only in
				// name and module id, 600 here and 700 below.
				JiaKuanAuthInfo appInfo = new JiaKuanAuthInfo();
				appInfo.setAppId("1001");
				appInfo.setAppName("集团考核");
				appInfo.setGroupId("");
			    appInfo.setImgUrl("/png/appicon/guanjian_indicator.png");
			    appInfo.setIsDelete(0);
			    appInfo.setModuleId("600");
				appInfo.setModuleName("集团考核");
				appInfo.setModuleStatus(1);
				appInfo.setPackageName("com.chinamobile.sx.index");//App的包名
				appInfo.setParentModuleId("0");
				appInfo.setParentModuleName("");
				appUtility.runApp(appInfo);
			}
		});
		
		View mLinear1111 = v.findViewById(R.id.snkh_layout);
		mLinear1111.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JiaKuanAuthInfo appInfo = new JiaKuanAuthInfo();
				appInfo.setAppId("1001");
				appInfo.setAppName("省内考核");
				appInfo.setGroupId("");
			    appInfo.setImgUrl("/png/appicon/guanjian_indicator.png");
			    appInfo.setIsDelete(0);
			    appInfo.setModuleId("700");
				appInfo.setModuleName("省内考核");
				appInfo.setModuleStatus(1);
				appInfo.setPackageName("com.chinamobile.sx.index");//App的包名
				appInfo.setParentModuleId("0");
				appInfo.setParentModuleName("");
				appUtility.runApp(appInfo);
			}
		});
		
		//对特定用户隐藏应用分页及其指示器
		String userId;
		// A missing userId becomes an empty string, so the equals checks below never run on null.
		if(Share.getString("userId")!=null){
			userId=Share.getString("userId");
		}else{
			userId="";
		}
		// For these three fixed user IDs the icon pager and its indicator are hidden; the rest of
		// the screen stays visible.
		if(userId.equals("22222222222")||userId.equals("33333333333")||userId.equals("44444444444")){
			gridviewPager.setVisibility(View.GONE);
			mPagerIndicator.setVisibility(View.GONE);
		}
		View mTableLayout = v.findViewById(R.id.tableLayout1);
		mTableLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JiaKuanAuthInfo appInfo = new JiaKuanAuthInfo();
				appInfo.setAppId("1681");
				appInfo.setAppName("春节保障");
				appInfo.setGroupId("");
			    appInfo.setImgUrl("/png/appicon/guanjian_indicator.png");
			    appInfo.setIsDelete(0);
			    appInfo.setModuleId("");
				appInfo.setModuleName("");
				appInfo.setModuleStatus(1);
				appInfo.setPackageName("boco.holidayguarantee");//App的包名
				appInfo.setParentModuleId("0");
				appInfo.setParentModuleName("");
				appUtility.runApp(appInfo);
			}
		});
		
		return v;
	}
    
    
	/*
	 * 重新创建分页适配器，并保持当前所在页
	 */
	public void createHAdapte(){
		// The indicator's page is read before the adapter is replaced so the same page can be
		// selected again afterwards.
		int position = mPagerIndicator.getCurrentItem();
		gridviewadapter = new MyViewPagerAdapter(mActivity,array);
		gridviewPager.setAdapter(gridviewadapter);
		mPagerIndicator.setViewPager(gridviewPager);
		
		gridviewPager.setOffscreenPageLimit(position);
		
		mPagerIndicator.setCurrentItem(position);
	}
   /*
    *从缓存中读取应用数据
    */
	public void loadCenterApps() {
	    // Expects a cached IJiaKuanResponse under "allDatas" whose data map holds list1, list4,
	    // list5, list6 and list7; a missing list makes the matching addAll call throw a
	    // NullPointerException.
	    IJiaKuanResponse iJiaKuanResponse = (IJiaKuanResponse) Share.getObject("allDatas");
		HashMap<String, List> maps = (HashMap<String, List>) iJiaKuanResponse.getDataMap();
		List<JiaKuanAuthInfo> allapp=maps.get("list1");
		/*
		 * 添加显示数据;
		 * 之前先清空前一次运行时已有的列表项，避免重复加载
		 */
		mImages.clear();
		mImages.addAll(allapp);
		mImagesone.clear();
		mImagestwo.clear();
		mImagesthree.clear();
		mImagesfour.clear();
		List<JiaKuanAuthInfo> gzgl_allapp=maps.get("list5");
		mImagesone.addAll(gzgl_allapp);
		List<JiaKuanAuthInfo> zygl_allapp=maps.get("list6");
		mImagestwo.addAll(zygl_allapp);
		List<JiaKuanAuthInfo> wlzb_allapp=maps.get("list7");
		mImagesthree.addAll(wlzb_allapp);
		List<JiaKuanAuthInfo> gj_allapp=maps.get("list4");
		mImagesfour.addAll(gj_allapp);
	}
	
    /*
     * 动态创建App图标分页
     */
	public void initViews(){
		// App id -999 marks the appended management entry, and its image URL holds a drawable
		// resource id as text rather than a path.
		JiaKuanAuthInfo appInfo = new JiaKuanAuthInfo();
		appInfo.setAppId("-999");
	    appInfo.setIsDelete(0);//删除标识
	    appInfo.setImgUrl(String.valueOf(R.drawable.addpro));//App的图标
	    mImages.add(appInfo);//在获得图标后面再添加一个提供APP管理的入口
		//计算总页数，此处需要对页数向上取整
		int PageCount =(int) Math.ceil(mImages.size()/APP_PAGE_SIZE);
		array = new ArrayList<GridView>();
		for (int i = 0; i < PageCount; i++) {	
			final LineGridView appPage = new LineGridView(mActivity);	
			appPage.setAdapter(new AppAdapterTwo(mActivity, mImages, i,this));
			appPage.setNumColumns(4);
			array.add(appPage);
		}
	}

	/**
	 * Auto scroll runs only while the fragment is resumed; onCreateView has already started it,
	 * and onResume starts it again.
	 */
	@Override
	public void onPause() {
		super.onPause();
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
		// appUtility is created in onCreateView, so it is null if the view was never created.
		if (appUtility != null) {
			appUtility.cancel();
		}
	}

}
