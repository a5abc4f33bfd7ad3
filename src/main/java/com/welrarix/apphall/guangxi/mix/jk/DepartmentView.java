/*
 * Activity that shows five fixed sections of menu entries, each as a two-column grid. onCreate
 * binds five grid containers and five section wrappers from the layout. createMenuItem then fills
 * five lists with hard-coded JiaKuanAuthInfo entries, and initItem builds one grid and adapter per
 * list, hiding any section whose list is too short. refreshData repeats that build after emptying
 * the lists and the containers. onDestroy cancels the five adapters that initItem created, so
 * initItem must have run before the activity is destroyed.
 */
package com.welrarix.apphall.guangxi.mix.jk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welrarix.apphall.guangxi.mix.jk.adapter.DepartmentViewAdapter;
import com.welrarix.apphall.guangxi.mix.util.LineAutoGridView;
import com.welrarix.bmdp.shanxijiakuan.pojo.JiaKuanAuthInfo;
import com.welrarix.commonui.actionbar.view.ActionBar;
import com.chinamobile.gz.mobileom.R;

import java.util.ArrayList;
import java.util.List;

public class DepartmentView extends Activity {
	/**
	 * Same object as this; passed to each grid and adapter as their context.
	 */
	private Activity context = this;

	/**
	 * Reassigned once per section in initItem, so after it runs it refers only to the fifth grid;
	 * the other grids stay reachable only through their containers.
	 */
	private LineAutoGridView myGridView;
	private RelativeLayout myGridViewLayout1;
	private RelativeLayout myGridViewLayout2;
	private RelativeLayout myGridViewLayout3;
	private RelativeLayout myGridViewLayout4;
	private RelativeLayout myGridViewLayout5;

	private LinearLayout department_view_layout_1;
	private LinearLayout department_view_layout_2;
	private LinearLayout department_view_layout_3;
	private LinearLayout department_view_layout_4;
	private LinearLayout department_view_layout_5;

	private List<JiaKuanAuthInfo> list1 = new ArrayList<JiaKuanAuthInfo>();
	private List<JiaKuanAuthInfo> list2 = new ArrayList<JiaKuanAuthInfo>();
	private List<JiaKuanAuthInfo> list3 = new ArrayList<JiaKuanAuthInfo>();
	private List<JiaKuanAuthInfo> list4 = new ArrayList<JiaKuanAuthInfo>();
	private List<JiaKuanAuthInfo> list5 = new ArrayList<JiaKuanAuthInfo>();

	/**
	 * Set true in onCreate and onResume, false in onPause.
	 */
	private boolean isShowing;

	private ActionBar actionBar;

	DepartmentViewAdapter departmentAdapter1;
	DepartmentViewAdapter departmentAdapter2;
	DepartmentViewAdapter departmentAdapter3;
	DepartmentViewAdapter departmentAdapter4;
	DepartmentViewAdapter departmentAdapter5;

	/**
	 * Shared by all five grids; with two columns, the six entries of list3 fill three rows.
	 */
	private int numColumns = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_department_view);
		isShowing = true;
		myGridViewLayout1 = (RelativeLayout) findViewById(R.id.gridviewlayout1);
		myGridViewLayout2 = (RelativeLayout) findViewById(R.id.gridviewlayout2);
		myGridViewLayout3 = (RelativeLayout) findViewById(R.id.gridviewlayout3);
		myGridViewLayout4 = (RelativeLayout) findViewById(R.id.gridviewlayout4);
		myGridViewLayout5 = (RelativeLayout) findViewById(R.id.gridviewlayout5);

		department_view_layout_1 = (LinearLayout) findViewById(R.id.department_view_layout_1);
		department_view_layout_2 = (LinearLayout) findViewById(R.id.department_view_layout_2);
		department_view_layout_3 = (LinearLayout) findViewById(R.id.department_view_layout_3);
		department_view_layout_4 = (LinearLayout) findViewById(R.id.department_view_layout_4);
		department_view_layout_5 = (LinearLayout) findViewById(R.id.department_view_layout_5);

		// The cancel button closes the activity; no result is set before finish.
		findViewById(R.id.appcenter_cancel_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						finish();
					}
				});

		// Order matters: the lists must be filled before initItem builds adapters over them and
		// checks their sizes.
		createMenuItem();
		initItem();
	}

	/**
	 * Appends to the lists rather than replacing them, so calling this twice without clearData
	 * would duplicate every entry. Only the first entries of list1 and list2 carry an app id,
	 * package name and icon path with module status 1. Every later entry sets just a name,
	 * isDelete 0 and module status 2.
	 */
	private void createMenuItem() {
		JiaKuanAuthInfo jiakuanauthinfo1 = new JiaKuanAuthInfo();
		
		jiakuanauthinfo1.setAppId("1001");
		jiakuanauthinfo1.setAppName("家客业务展示");
		jiakuanauthinfo1.setGroupId("");
		jiakuanauthinfo1.setImgUrl("/png/appicon/guanjian_indicator.png");
		jiakuanauthinfo1.setIsDelete(0);
		jiakuanauthinfo1.setModuleName("家客业务展示");
		jiakuanauthinfo1.setModuleId("800");
		jiakuanauthinfo1.setModuleStatus(1);
		jiakuanauthinfo1.setPackageName("com.chinamobile.sx.index");
		jiakuanauthinfo1.setParentModuleId("0");
		jiakuanauthinfo1.setParentModuleName("");
		
		list1.add(jiakuanauthinfo1);

		JiaKuanAuthInfo jia2 = new JiaKuanAuthInfo();

		jia2.setAppId("1021");
		jia2.setAppName("资源查询");
		jia2.setGroupId("");
		jia2.setImgUrl("/png/appicon/guanjian_indicator.png");
		jia2.setIsDelete(0);
		jia2.setModuleName("资源查询");
		// Module id is an empty string here, unlike the entry placed in list1.
		jia2.setModuleId("");
		jia2.setModuleStatus(1);
		jia2.setPackageName("com.welrarix.mobileres.search");
		jia2.setParentModuleId("0");
		jia2.setParentModuleName("");

		JiaKuanAuthInfo jia3 = new JiaKuanAuthInfo();

		jia3.setIsDelete(0);
		jia3.setModuleName("家客信息管理");
		jia3.setModuleStatus(2);

		list2.add(jia2);
		list2.add(jia3);

		JiaKuanAuthInfo jia4 = new JiaKuanAuthInfo();

		jia4.setIsDelete(0);
		jia4.setModuleName("选地查询");
		jia4.setModuleStatus(2);

		JiaKuanAuthInfo jia5 = new JiaKuanAuthInfo();

		jia5.setIsDelete(0);
		jia5.setModuleName("小区勘查");
		jia5.setModuleStatus(2);

		JiaKuanAuthInfo jia6 = new JiaKuanAuthInfo();

		jia6.setIsDelete(0);
		jia6.setModuleName("立项申请");
		jia6.setModuleStatus(2);

		JiaKuanAuthInfo jia7 = new JiaKuanAuthInfo();

		jia7.setIsDelete(0);
		jia7.setModuleName("进度管控");
		jia7.setModuleStatus(2);
		
		JiaKuanAuthInfo jia8 = new JiaKuanAuthInfo();

		jia8.setIsDelete(0);
		jia8.setModuleStatus(2);
		jia8.setModuleName("网络覆盖分析");
		
		JiaKuanAuthInfo jia9 = new JiaKuanAuthInfo();

		jia9.setIsDelete(0);
		jia9.setModuleName("其他");
		jia9.setModuleStatus(2);
		
		list3.add(jia4);
		list3.add(jia5);
		list3.add(jia6);
		list3.add(jia7);
		list3.add(jia8);
		list3.add(jia9);

		JiaKuanAuthInfo jia10 = new JiaKuanAuthInfo();

		jia10.setIsDelete(0);
		jia10.setModuleName("工程建设");
		jia10.setModuleStatus(2);

		JiaKuanAuthInfo jia11 = new JiaKuanAuthInfo();

		jia11.setIsDelete(0);
		jia11.setModuleName("工程管控");
		jia11.setModuleStatus(2);	
		
		JiaKuanAuthInfo jia12 = new JiaKuanAuthInfo();

		jia12.setIsDelete(0);
		jia12.setModuleName("入网验收");
		jia12.setModuleStatus(2);	
		
		JiaKuanAuthInfo jia13 = new JiaKuanAuthInfo();

		jia13.setIsDelete(0);
		jia13.setModuleName("小区建设分析");
		jia13.setModuleStatus(2);	
		
		list4.add(jia10);
		list4.add(jia11);
		list4.add(jia12);
		list4.add(jia13);

		JiaKuanAuthInfo jia14 = new JiaKuanAuthInfo();

		jia14.setIsDelete(0);
		jia14.setModuleName("覆盖信息查询");
		jia14.setModuleStatus(2);

		JiaKuanAuthInfo jia15 = new JiaKuanAuthInfo();

		jia15.setIsDelete(0);
		jia15.setModuleName("业务受理");
		jia15.setModuleStatus(2);	
		
		JiaKuanAuthInfo jia16 = new JiaKuanAuthInfo();

		jia16.setIsDelete(0);
		jia16.setModuleName("宽带收入分析");
		jia16.setModuleStatus(2);	
		
		JiaKuanAuthInfo jia17 = new JiaKuanAuthInfo();

		jia17.setIsDelete(0);
		jia17.setModuleName("业务实装率分析");
		jia17.setModuleStatus(2);	
		
		list5.add(jia14);
		list5.add(jia15);
		list5.add(jia16);
		list5.add(jia17);
	}

	/**
	 * Each call adds a new grid to every container, so the containers must be empty first, as
	 * refreshData ensures; without removeAllViews, a second call would stack two grids per
	 * section. Each adapter receives the activity twice, once as context and once as the third
	 * argument.
	 */
	private void initItem() {

		myGridView = new LineAutoGridView(context);
		departmentAdapter1 = new DepartmentViewAdapter(context, list1, this);
		myGridViewLayout1.addView(myGridView);
		myGridView.setAdapter(departmentAdapter1);
		myGridView.setNumColumns(numColumns);

		// The first section is hidden only when it is empty.
		if (list1.size() <= 0) {

			// Sections are never set back to VISIBLE in this class, so a section hidden once stays
			// hidden across refreshData.
			department_view_layout_1.setVisibility(View.GONE);
		}

		myGridView = new LineAutoGridView(context);
		departmentAdapter2 = new DepartmentViewAdapter(context, list2, this);
		myGridViewLayout2.addView(myGridView);
		myGridView.setAdapter(departmentAdapter2);
		myGridView.setNumColumns(numColumns);

		// Sections two to five are hidden when they hold one entry or fewer. list2 has two
		// entries, so 2 <= 1 is false and it stays visible; with a single entry it would be gone.
		if (list2.size() <= 1) {
			department_view_layout_2.setVisibility(View.GONE);
		}

		myGridView = new LineAutoGridView(context);
		departmentAdapter3 = new DepartmentViewAdapter(context, list3, this);
		myGridViewLayout3.addView(myGridView);
		myGridView.setAdapter(departmentAdapter3);
		myGridView.setNumColumns(numColumns);

		if (list3.size() <= 1) {
			department_view_layout_3.setVisibility(View.GONE);
		}

		myGridView = new LineAutoGridView(context);
		departmentAdapter4 = new DepartmentViewAdapter(context, list4, this);
		myGridViewLayout4.addView(myGridView);
		myGridView.setAdapter(departmentAdapter4);
		myGridView.setNumColumns(numColumns);

		if (list4.size() <= 1) {
			department_view_layout_4.setVisibility(View.GONE);
		}

		myGridView = new LineAutoGridView(context);
		departmentAdapter5 = new DepartmentViewAdapter(context, list5, this);
		myGridViewLayout5.addView(myGridView);
		myGridView.setAdapter(departmentAdapter5);
		myGridView.setNumColumns(numColumns);

		if (list5.size() <= 1) {
			department_view_layout_5.setVisibility(View.GONE);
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
	 * Rebuilds every section from scratch. The lists are emptied before createMenuItem appends to
	 * them, and the old grids are removed before initItem adds new ones; skipping either step
	 * doubles the entries or the grids.
	 */
	public void refreshData() {
		clearData();
		createMenuItem();
		myGridViewLayout1.removeAllViews();
		myGridViewLayout2.removeAllViews();
		myGridViewLayout3.removeAllViews();
		myGridViewLayout4.removeAllViews();
		myGridViewLayout5.removeAllViews();
		initItem();
	}

	private void clearData() {
		list1.clear();
		list2.clear();
		list3.clear();
		list4.clear();
		list5.clear();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// These adapters exist only once initItem has run; refreshData replaces them, so only the
		// latest five are cancelled here.
		departmentAdapter1.cancel();
		departmentAdapter2.cancel();
		departmentAdapter3.cancel();
		departmentAdapter4.cancel();
		departmentAdapter5.cancel();
	}
}
