/*
 * Activity that shows three fixed sections of menu entries, each as a two-column grid. onCreate
 * binds three grid containers and their wrappers. createMenuItem then fills three lists with
 * hard-coded JiaKuanAuthInfo entries, and initItem creates one grid and adapter per list, hiding a
 * section whose list is too short. refreshData rebuilds everything after emptying the lists and
 * containers. onDestroy cancels the three adapters, so initItem must have run first.
 */
package com.welrarix.apphall.guangxi.mix.jk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welrarix.apphall.guangxi.mix.jk.adapter.Department_JK_ViewAdapter;
import com.welrarix.apphall.guangxi.mix.util.LineAutoGridView;
import com.welrarix.bmdp.shanxijiakuan.pojo.JiaKuanAuthInfo;
import com.welrarix.commonui.actionbar.view.ActionBar;
import com.chinamobile.gz.mobileom.R;

import java.util.ArrayList;
import java.util.List;

public class Department_JK_View extends Activity {
	/**
	 * Same object as this; given to each grid and adapter.
	 */
	private Activity context = this;

	/**
	 * Reassigned per section, so once initItem finishes it points only to the third grid.
	 */
	private LineAutoGridView myGridView;
	private RelativeLayout myGridViewLayout1;
	private RelativeLayout myGridViewLayout2;
	private RelativeLayout myGridViewLayout3;

	private LinearLayout department_view_layout_1;
	private LinearLayout department_view_layout_2;
	private LinearLayout department_view_layout_3;

	private List<JiaKuanAuthInfo> list1 = new ArrayList<JiaKuanAuthInfo>();
	private List<JiaKuanAuthInfo> list2 = new ArrayList<JiaKuanAuthInfo>();
	private List<JiaKuanAuthInfo> list3 = new ArrayList<JiaKuanAuthInfo>();

	/**
	 * True after onCreate and onResume, false after onPause.
	 */
	private boolean isShowing;

	private ActionBar actionBar;

	Department_JK_ViewAdapter jkAdapter1;
	Department_JK_ViewAdapter jkAdapter2;
	Department_JK_ViewAdapter jkAdapter3;

	/**
	 * Shared by the three grids; list2's seven entries fill four rows of two, with the last row
	 * holding one.
	 */
	private int numColumns = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_department_jike_view);
		isShowing = true;

		myGridViewLayout1 = (RelativeLayout) findViewById(R.id.gridviewlayout1);
		myGridViewLayout2 = (RelativeLayout) findViewById(R.id.gridviewlayout2);
		myGridViewLayout3 = (RelativeLayout) findViewById(R.id.gridviewlayout3);
		department_view_layout_1 = (LinearLayout) findViewById(R.id.department_view_layout_1);
		department_view_layout_2 = (LinearLayout) findViewById(R.id.department_view_layout_2);
		department_view_layout_3 = (LinearLayout) findViewById(R.id.department_view_layout_3);

		// Closes the activity when the cancel button is tapped.
		findViewById(R.id.appcenter_cancel_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						finish();
					}
				});

		// The lists must be filled before initItem checks their sizes and binds adapters over
		// them.
		createMenuItem();
		initItem();
	}

	/**
	 * Appends without clearing, which is why refreshData calls clearData first. Only the first two
	 * entries of list1 carry an app id, package name, icon path and module id with module status
	 * 1. Every other entry sets just a name, isDelete 0 and module status 2. After one call, list1
	 * holds six entries, list2 seven and list3 eight.
	 */
	private void createMenuItem() {
		JiaKuanAuthInfo jia1 = new JiaKuanAuthInfo();

		jia1.setAppId("201");
		jia1.setAppName("客响在线");
		jia1.setGroupId("");
		jia1.setImgUrl("/png/appicon/1161128211_201_16_05_27_105054611_45081569416939455.png");
		jia1.setIsDelete(0);
		jia1.setModuleName("客响在线");
		jia1.setModuleId("207");
		jia1.setModuleStatus(1);
		jia1.setPackageName("com.welrarix.resource.map");
		jia1.setParentModuleId("0");
		jia1.setParentModuleName("");

		JiaKuanAuthInfo jia2 = new JiaKuanAuthInfo();

		jia2.setAppId("1001");
		jia2.setAppName("集客业务发展");
		jia2.setGroupId("");
		jia2.setImgUrl("/png/appicon/guanjian_indicator.png");
		jia2.setIsDelete(0);
		jia2.setModuleName("集客业务发展");
		jia2.setModuleId("900");
		jia2.setModuleStatus(1);
		jia2.setPackageName("com.chinamobile.sx.index");
		jia2.setParentModuleId("0");
		jia2.setParentModuleName("");

		JiaKuanAuthInfo jia3 = new JiaKuanAuthInfo();

		jia3.setIsDelete(0);
		jia3.setModuleName("资源勘察");
		jia3.setModuleStatus(2);

		JiaKuanAuthInfo jia4 = new JiaKuanAuthInfo();

		jia4.setIsDelete(0);
		jia4.setModuleName("预覆盖资源管理");
		jia4.setModuleStatus(2);

		JiaKuanAuthInfo jia5 = new JiaKuanAuthInfo();

		jia5.setIsDelete(0);
		jia5.setModuleName("潜在客服管理");
		jia5.setModuleStatus(2);

		JiaKuanAuthInfo jia6 = new JiaKuanAuthInfo();

		jia6.setIsDelete(0);
		jia6.setModuleName("集团客户一致性分析");
		jia6.setModuleStatus(2);

		list1.add(jia1);
		list1.add(jia2);
		list1.add(jia3);
		list1.add(jia4);
		list1.add(jia5);
		list1.add(jia6);

		JiaKuanAuthInfo jia7 = new JiaKuanAuthInfo();

		jia7.setIsDelete(0);
		jia7.setModuleName("开通工单");
		jia7.setModuleStatus(2);

		JiaKuanAuthInfo jia8 = new JiaKuanAuthInfo();

		jia8.setIsDelete(0);
		jia8.setModuleStatus(2);
		jia8.setModuleName("变更工单");

		JiaKuanAuthInfo jia9 = new JiaKuanAuthInfo();

		jia9.setIsDelete(0);
		jia9.setModuleName("拆除工单");
		jia9.setModuleStatus(2);

		JiaKuanAuthInfo jia10 = new JiaKuanAuthInfo();

		jia10.setIsDelete(0);
		jia10.setModuleName("专业验收");
		jia10.setModuleStatus(2);

		JiaKuanAuthInfo jia11 = new JiaKuanAuthInfo();

		jia11.setIsDelete(0);
		jia11.setModuleName("勘察工单");
		jia11.setModuleStatus(2);

		JiaKuanAuthInfo jia12 = new JiaKuanAuthInfo();

		jia12.setIsDelete(0);
		jia12.setModuleName("工单管控");
		jia12.setModuleStatus(2);

		JiaKuanAuthInfo jia13 = new JiaKuanAuthInfo();

		jia13.setIsDelete(0);
		jia13.setModuleName("光电一致率分析");
		jia13.setModuleStatus(2);

		list2.add(jia7);
		list2.add(jia8);
		list2.add(jia9);
		list2.add(jia10);
		list2.add(jia11);
		list2.add(jia12);
		list2.add(jia13);

		JiaKuanAuthInfo jia14 = new JiaKuanAuthInfo();

		jia14.setIsDelete(0);
		jia14.setModuleName("集客巡检");
		jia14.setModuleStatus(2);

		JiaKuanAuthInfo jia15 = new JiaKuanAuthInfo();

		jia15.setIsDelete(0);
		jia15.setModuleStatus(2);
		jia15.setModuleName("故障工单");

		JiaKuanAuthInfo jia16 = new JiaKuanAuthInfo();

		jia16.setIsDelete(0);
		jia16.setModuleName("投诉工单");
		jia16.setModuleStatus(2);

		JiaKuanAuthInfo jia17 = new JiaKuanAuthInfo();

		jia17.setIsDelete(0);
		jia17.setModuleName("集客监控");
		jia17.setModuleStatus(2);

		JiaKuanAuthInfo jia18 = new JiaKuanAuthInfo();

		jia18.setIsDelete(0);
		jia18.setModuleName("监控率分析");
		jia18.setModuleStatus(2);

		JiaKuanAuthInfo jia19 = new JiaKuanAuthInfo();

		jia19.setIsDelete(0);
		jia19.setModuleName("180天无告警分析");
		jia19.setModuleStatus(2);

		JiaKuanAuthInfo jia20 = new JiaKuanAuthInfo();

		jia20.setIsDelete(0);
		jia20.setModuleName("集团客户信息查询");
		jia20.setModuleStatus(2);

		JiaKuanAuthInfo jia21 = new JiaKuanAuthInfo();

		jia21.setIsDelete(0);
		jia21.setModuleName("集团客户专线查询");
		jia21.setModuleStatus(2);

		list3.add(jia14);
		list3.add(jia15);
		list3.add(jia16);
		list3.add(jia17);
		list3.add(jia18);
		list3.add(jia19);
		list3.add(jia20);
		list3.add(jia21);
	}

	/**
	 * Every call adds a fresh grid to each container, so the containers must be emptied beforehand
	 * or grids would stack.
	 */
	private void initItem() {

		myGridView = new LineAutoGridView(context);
		jkAdapter1 = new Department_JK_ViewAdapter(context, list1, this);
		myGridViewLayout1.addView(myGridView);
		myGridView.setAdapter(jkAdapter1);
		myGridView.setNumColumns(numColumns);

		// The first section is hidden only when it is empty.
		if (list1.size() <= 0) {

			// Sections are never reset to VISIBLE in this class, so a hidden section stays hidden
			// after refreshData.
			department_view_layout_1.setVisibility(View.GONE);
		}

		myGridView = new LineAutoGridView(context);
		jkAdapter2 = new Department_JK_ViewAdapter(context, list2, this);
		myGridViewLayout2.addView(myGridView);
		myGridView.setAdapter(jkAdapter2);
		myGridView.setNumColumns(numColumns);

		// The other two sections need at least two entries. list2 has seven, so 7 <= 1 is false
		// and it shows; a one-entry list2 would be hidden, whereas a one-entry list1 would still
		// show.
		if (list2.size() <= 1) {
			department_view_layout_2.setVisibility(View.GONE);
		}

		myGridView = new LineAutoGridView(context);
		jkAdapter3 = new Department_JK_ViewAdapter(context, list3, this);
		myGridViewLayout3.addView(myGridView);
		myGridView.setAdapter(jkAdapter3);
		myGridView.setNumColumns(numColumns);

		if (list3.size() <= 1) {
			department_view_layout_3.setVisibility(View.GONE);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		isShowing = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		isShowing = true;
	}

	/**
	 * Clears the lists before re-creating entries and empties the containers before initItem;
	 * skipping either step doubles the entries or the grids.
	 */
	public void refreshData() {
		clearData();
		createMenuItem();
		myGridViewLayout1.removeAllViews();
		myGridViewLayout2.removeAllViews();
		myGridViewLayout3.removeAllViews();
		initItem();
	}

	private void clearData() {
		list1.clear();
		list2.clear();
		list3.clear();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancels the adapters from the latest initItem; adapters that refreshData replaced are no
		// longer referenced here.
		jkAdapter1.cancel();
		jkAdapter2.cancel();
		jkAdapter3.cancel();
	}
}
