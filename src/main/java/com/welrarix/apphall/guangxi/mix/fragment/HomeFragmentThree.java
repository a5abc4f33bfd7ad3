package com.welrarix.apphall.guangxi.mix.fragment;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.advert.view.CirclePageIndicatorB;
import com.welrarix.apphall.guangxi.mix.horizontalgridview.adapter.AppAdapterThree;
import com.welrarix.apphall.guangxi.mix.horizontalgridview.adapter.AppFourBubbAdapter;
import com.welrarix.apphall.guangxi.mix.horizontalgridview.adapter.AppFourForAddAdapter;
import com.welrarix.apphall.guangxi.mix.horizontalgridview.adapter.MyViewPagerAdapter;
import com.welrarix.apphall.guangxi.mix.util.LineAutoGridView;
import com.welrarix.apphall.guangxi.mix.util.LineGridView;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.GetRemainNumRequest;
import com.welrarix.bmdp.shanxijiakuan.pojo.IJiaKuanResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.JiaKuanAuthInfo;
import com.welrarix.bmdp.shanxijiakuan.pojo.RemainNumInfo;
import com.welrarix.bmdp.shanxijiakuan.service.IShanXiMenHuService;
import com.chinamobile.gz.mobileom.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 工作台: the user's apps in pages of 4 ("list1" plus the "+" entry), then the sections of the
 * login data: 故障管理 ("list5", with the unread-count bubbles of getRemainNum), 资源管理 ("list6"),
 * 网络指标 ("list7") and 工具 ("list4"), each ending with a "+" entry for adding apps to it.
 */
public class HomeFragmentThree extends BaseBmdpFragment {

	private static final float APP_PAGE_SIZE = 4.0f;
	private static final String METHOD_NAME_REMAINNUM = "getRemainNum";
	private static final int TIMEOUT_MILSECONDS_REMAINNUM = 30 * 1000;

	private Activity mActivity;
	private ViewPager gridviewPager;
	private MyViewPagerAdapter gridviewadapter;
	private CirclePageIndicatorB mPagerIndicator;
	private ArrayList<GridView> array;

	private List<JiaKuanAuthInfo> mImages = new ArrayList<>();
	private List<JiaKuanAuthInfo> mImagesone = new ArrayList<JiaKuanAuthInfo>();
	private List<JiaKuanAuthInfo> mImagestwo = new ArrayList<JiaKuanAuthInfo>();
	private List<JiaKuanAuthInfo> mImagesthree = new ArrayList<JiaKuanAuthInfo>();
	private List<JiaKuanAuthInfo> mImagesfour = new ArrayList<JiaKuanAuthInfo>();
	private List<RemainNumInfo> mRemainNumInfoList = new ArrayList<RemainNumInfo>();
	private AppFourBubbAdapter mBubbAdapter;
	private boolean mIsBubbleRequesting = false;

	@Override
	protected int setMainView() {
		return R.layout.app_home_three;
	}

	public List<JiaKuanAuthInfo> getmImages() {
		return mImages;
	}

	@Override
	protected void initView(View v) {
		super.initView(v);
		mActivity = getActivity();
		loadCenterApps();
		initViews();

		showSection(v, mImagesone, R.id.failurelayout, R.id.failureviewlayout, null);
		showSection(v, mImagestwo, R.id.zygllayout, R.id.zyglviewlayout, "list6");
		showSection(v, mImagesthree, R.id.statisticallayout, R.id.tjgridviewlayout, "list7");
		showSection(v, mImagesfour, R.id.dailylayout, R.id.dailygridviewlayout, "list4");

		gridviewPager = (ViewPager) v.findViewById(R.id.myviewpager);
		mPagerIndicator = (CirclePageIndicatorB) v.findViewById(R.id.home_indicator);
		gridviewadapter = new MyViewPagerAdapter(mActivity, array);
		gridviewPager.setAdapter(gridviewadapter);
		mPagerIndicator.setViewPager(gridviewPager);
		mPagerIndicator.setCurrentItem(0);
	}

	/**
	 * A section without apps is hidden. The bubble section (listKey null) shows the remaining
	 * counts; the others end with a "+" entry that adds apps to their list in the login data.
	 */
	private void showSection(View v, List<JiaKuanAuthInfo> apps, int titleId, int containerId, String listKey) {
		if (apps.size() <= 0) {
			v.findViewById(titleId).setVisibility(View.GONE);
			v.findViewById(containerId).setVisibility(View.GONE);
			return;
		}
		LineAutoGridView gridView = new LineAutoGridView(mActivity);
		if (listKey == null) {
			mBubbAdapter = new AppFourBubbAdapter(mActivity, apps, mRemainNumInfoList);
			gridView.setAdapter(mBubbAdapter);
		} else {
			apps.add(newAddEntry());
			gridView.setAdapter(new AppFourForAddAdapter(mActivity, apps, this, listKey));
		}
		gridView.setNumColumns(2);
		((RelativeLayout) v.findViewById(containerId)).addView(gridView);
	}

	private JiaKuanAuthInfo newAddEntry() {
		JiaKuanAuthInfo appInfo = new JiaKuanAuthInfo();
		appInfo.setAppId("-999");
		appInfo.setAppName("");
		appInfo.setIsDelete(0);
		appInfo.setImgUrl(String.valueOf(R.drawable.addpro));
		return appInfo;
	}

	/*
	 * 重新创建分页适配器，并保持当前所在页
	 */
	public void createHAdapte() {
		int position = mPagerIndicator.getCurrentItem();
		gridviewadapter = new MyViewPagerAdapter(mActivity, array);
		gridviewPager.setAdapter(gridviewadapter);
		mPagerIndicator.setViewPager(gridviewPager);
		gridviewPager.setOffscreenPageLimit(position);
		mPagerIndicator.setCurrentItem(position);
	}

	/*
	 * 从缓存中读取应用数据
	 */
	public void loadCenterApps() {
		IJiaKuanResponse iJiaKuanResponse = (IJiaKuanResponse) Share.getObject("allDatas");
		HashMap<String, List> maps = (HashMap<String, List>) iJiaKuanResponse.getDataMap();
		mImages.clear();
		mImages.addAll(maps.get("list1"));
		mImagesone.clear();
		mImagestwo.clear();
		mImagesthree.clear();
		mImagesfour.clear();
		mImagesone.addAll(maps.get("list5"));
		mImagestwo.addAll(maps.get("list6"));
		mImagesthree.addAll(maps.get("list7"));
		mImagesfour.addAll(maps.get("list4"));
	}

	/*
	 * 动态创建App图标分页
	 */
	public void initViews() {
		mImages.add(newAddEntry());// 在获得图标后面再添加一个提供APP管理的入口
		int pageCount = (int) Math.ceil(mImages.size() / APP_PAGE_SIZE);
		array = new ArrayList<GridView>();
		for (int i = 0; i < pageCount; i++) {
			final LineGridView appPage = new LineGridView(mActivity);
			appPage.setAdapter(new AppAdapterThree(mActivity, mImages, i, this));
			appPage.setNumColumns(4);
			array.add(appPage);
		}
	}

	/**
	 * 刷新气泡: asks the server for the remaining (unread/undone) count of each app of the bubble
	 * section and shows them on its tiles. A failed request leaves the bubbles as they are.
	 */
	public void playBubble() {
		if (mBubbAdapter == null || mIsBubbleRequesting || !(getActivity() instanceof BaseActivity)) {
			return;
		}
		List<RemainNumInfo> remainNumList = new ArrayList<RemainNumInfo>();
		for (JiaKuanAuthInfo appInfo : mImagesone) {
			RemainNumInfo remainNumInfo = new RemainNumInfo();
			remainNumInfo.setModuleId(appInfo.getModuleId());
			remainNumList.add(remainNumInfo);
		}
		GetRemainNumRequest request = new GetRemainNumRequest();
		request.setOpUserId(Share.getString("userId"));
		request.setRemainNumList(remainNumList);
		WeakReference<BaseActivity> weakActivity = new WeakReference<BaseActivity>((BaseActivity) getActivity());
		mIsBubbleRequesting = true;
		BMDPRxRequest.rxRequest(weakActivity, IShanXiMenHuService.class, METHOD_NAME_REMAINNUM, request, TIMEOUT_MILSECONDS_REMAINNUM, new BMDPBaseResponseListener(weakActivity) {
			@Override
			public void onSuccess(CommMsgResponse result) {
				mIsBubbleRequesting = false;
				mRemainNumInfoList.clear();
				if (result != null && result.getDataList() != null) {
					for (Object remain : result.getDataList()) {
						RemainNumInfo remainNumInfo = (RemainNumInfo) remain;
						if (remainNumInfo.getModuleId() != null && remainNumInfo.getRemainNum() != null) {
							mRemainNumInfoList.add(remainNumInfo);
						}
					}
				}
				mBubbAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
				mIsBubbleRequesting = false;
			}
		}, false, null);
	}
}
