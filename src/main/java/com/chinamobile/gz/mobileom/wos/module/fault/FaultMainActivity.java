/*
 * Hosts a screen of work-order statistics views that share one container and switches between them
 * with a radio segment and a drop-down title menu. tabType picks the order family (0 fault, 1
 * task, 2 complaint), and the checked segment button picks the view within that family. Each view
 * fragment is created on first use, added to the container once, and then only hidden or shown,
 * with currentShow tracking the visible one. onCreate wires the title popup and the segment
 * listener, stores the current user, clears fragments restored by the system, and finally checks
 * the status button to show the first view.
 */
package com.chinamobile.gz.mobileom.wos.module.fault;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welrarix.android.app.base.utils.share.Share;
import com.chinamobile.gz.mobileom.wos.base.WosBaseActivity;
import com.chinamobile.gz.mobileom.wos.module.complain.CWOComplainTypeByAreaFragment;
import com.chinamobile.gz.mobileom.wos.module.complain.CWODealTimelyByAreaFragment;
import com.chinamobile.gz.mobileom.wos.module.complain.CWOStatusByAreaFragment;
import com.chinamobile.gz.mobileom.wos.module.task.TWODealTimelyByAreaFragment;
import com.chinamobile.gz.mobileom.wos.module.task.TWOStatusByAreaFragment;
import com.chinamobile.gz.mobileom.wos.po.Constant;
import com.welrarix.std.mobileom.util.po.User;
import com.chinamobile.wos.mobileom.R;

/**
 * Title:故障主页
 */
public class FaultMainActivity extends WosBaseActivity {
	/**
	 * Segment control whose checked id, together with tabType, decides which fragment fills the
	 * container.
	 */
	private RadioGroup segmentRg;
	private FragmentManager fm;
	private FragmentTransaction ft;
	/**
	 * The fragment now visible in the container; it is hidden before another is shown, so at most
	 * one is visible.
	 */
	private Fragment currentShow = null;
	/**
	 * These fragment fields start null and are filled lazily by the listeners, so a non-null field
	 * means that fragment is already added to the container.
	 */
	private WOStatusByAreaFragment woStatusByAreaFragment;
	private SafeguardLevelByAreaFragment safeguardLevelByAreaFragment;
	private FaultTypeByAreaFragment faultTypeByAreaFragment;
	private DealTimelyByAreaFragment dealTimelyByAreaFragment;
	private RadioButton typeRb,statusRb,dealTimeRb;
	private TWOStatusByAreaFragment twoStatusByAreaFragment;
	private TWODealTimelyByAreaFragment twoDealTimelyByAreaFragment;
	private CWOStatusByAreaFragment cwoStatusByAreaFragment;
	private CWODealTimelyByAreaFragment cwoDealTimelyByAreaFragment;
	private CWOComplainTypeByAreaFragment cwoComplainTypeByAreaFragment;

	/**
	 * Only the title popup listeners change this, and each does so only when the value actually
	 * differs.
	 */
	private int tabType = 0;//默认为0-故障页，1-任务页，2-投诉页
	private TextView tabFault,tabTask,tabComplain;
	/**
	 * Recreated each time the title is tapped, so it always refers to the most recently opened
	 * popup.
	 */
	private PopupWindow tabWindow ;

	/** 标题*/
	private TextView mTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boco_activity_wos_statistics_fault_main_new);

		typeRb = (RadioButton)findViewById(R.id.rb_fault_type);
		statusRb = (RadioButton)findViewById(R.id.rb_wo_status);
		dealTimeRb = (RadioButton)findViewById(R.id.rb_deal_time);

		// title
		InitTitleBar("");

		// The title bar uses this inflated view in place of plain text; tapping anywhere on it
		// opens the family selector below the action bar.
		View tView = getLayoutInflater().inflate(
				R.layout.boco_item_wos_main_titlebar, null);
		mTitle = (TextView) tView.findViewById(R.id.wos_titlebar_text);
		ImageView view = (ImageView) tView
				.findViewById(R.id.wos_titlebar_down);
		mTitle.setText("故障工单统计");
		ab.setCustomTitle(tView);
		tView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						View tabView = getLayoutInflater().inflate(
								R.layout.boco_item_wos_main_titlebar_tab, null);
						tabFault = (TextView) tabView.findViewById(R.id.wos_titlebar_tab_fault);
						tabTask = (TextView) tabView.findViewById(R.id.wos_titlebar_tab_task);
						tabComplain = (TextView) tabView.findViewById(R.id.wos_titlebar_tab_complain);
						// Focusable with outside touch enabled, so tapping outside the popup
						// dismisses it and runs the dismiss listener that restores the window
						// brightness.
						tabWindow = new PopupWindow(tabView,ab.getWidth(), 120,true);
						tabWindow.setFocusable(true);
						tabWindow.setOutsideTouchable(true);
						ColorDrawable dw = new ColorDrawable(0000000000);
						tabWindow.setBackgroundDrawable(dw);

						// Dims the activity window while the popup is open; onDismiss sets alpha
						// back to 1.
						backgroundAlpha(activity,0.7f);
						tabWindow.showAsDropDown(ab, 0, 0);
						tabWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
							@Override
							public void onDismiss() {
								backgroundAlpha(activity,1f);
							}
						});
						// A single transaction is begun when the popup opens and is then used by
						// whichever of the three tab listeners runs.
						ft = fm.beginTransaction();
						tabFault.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Choosing the family already shown does nothing, and the popup
								// stays open.
								if(tabType!=0){
									tabType = 0;
									tabWindow.dismiss();
									typeRb.setVisibility(View.VISIBLE);
									// Resets the segment to the status view. If status was not
									// already checked, this fires the segment listener, which by
									// now sees the new tabType.
									statusRb.setChecked(true);
									mTitle.setText("故障工单统计");
									if (currentShow != null) {
										ft.hide(currentShow);
									}
									if(woStatusByAreaFragment==null){
										woStatusByAreaFragment = new WOStatusByAreaFragment();
										ft.add(R.id.fl_fragment_container, woStatusByAreaFragment);
									}
									ft.show(woStatusByAreaFragment);
									currentShow = woStatusByAreaFragment;
									ft.commit();
									fm = getSupportFragmentManager();
								}
							}
						});

						tabTask.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(tabType!=1){
									tabType = 1;
									tabWindow.dismiss();
									// The task family hides the type button; in the segment
									// listener, the type branch has no case for tabType 1.
									typeRb.setVisibility(View.GONE);
									statusRb.setChecked(true);
									mTitle.setText("任务工单统计");
									if (currentShow != null) {
										ft.hide(currentShow);
									}
									if(twoStatusByAreaFragment==null){
										twoStatusByAreaFragment = new TWOStatusByAreaFragment();
										ft.add(R.id.fl_fragment_container, twoStatusByAreaFragment);
									}
									ft.show(twoStatusByAreaFragment);
									currentShow = twoStatusByAreaFragment;
									ft.commit();
									fm = getSupportFragmentManager();
								}
							}
						});

						tabComplain.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(tabType!=2){
									tabType = 2;
									tabWindow.dismiss();
									// The complaint family shows the type button again, because
									// the type branch maps tabType 2 to the complaint-type
									// fragment.
									typeRb.setVisibility(View.VISIBLE);
									statusRb.setChecked(true);
									mTitle.setText("投诉工单统计");
									if (currentShow != null) {
										ft.hide(currentShow);
									}
									if(cwoStatusByAreaFragment==null){
										cwoStatusByAreaFragment = new CWOStatusByAreaFragment();
										ft.add(R.id.fl_fragment_container, cwoStatusByAreaFragment);
									}
									ft.show(cwoStatusByAreaFragment);
									currentShow = cwoStatusByAreaFragment;
									ft.commit();
									fm = getSupportFragmentManager();
								}
							}
						});
					}
				});

		// Builds the current user from shared preference values and stores it in the Constant
		// singleton before the check at the end of onCreate shows the first fragment.
		User user = new User();
		String userId = Share.getString("username_et");
		user.setUserId(userId);
		user.setUserName(Share.getString("userName"));
		user.setContact(Share.getString("mobile"));
		Constant.getInstance().setUser(user);
		
		segmentRg = (RadioGroup) findViewById(R.id.rg_segment);
		// Runs on every change of the checked segment button, including the programmatic check at
		// the end of onCreate and setChecked calls from the title popup.
		segmentRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// This local transaction shadows the field, so segment switches never touch the
				// transaction begun by the title popup.
				FragmentTransaction ft = fm.beginTransaction();
				if (currentShow != null) {
					ft.hide(currentShow);
				}
				if (checkedId == R.id.rb_wo_status) {
					if(tabType==0){
						if(woStatusByAreaFragment==null){
							woStatusByAreaFragment = new WOStatusByAreaFragment();
							ft.add(R.id.fl_fragment_container, woStatusByAreaFragment);
						}
						ft.show(woStatusByAreaFragment);
						currentShow = woStatusByAreaFragment;
					}else if(tabType==1){
						if(twoStatusByAreaFragment==null){
							twoStatusByAreaFragment = new TWOStatusByAreaFragment();
							ft.add(R.id.fl_fragment_container, twoStatusByAreaFragment);
						}
						ft.show(twoStatusByAreaFragment);
						currentShow = twoStatusByAreaFragment;
					}else if(tabType==2){
						if(cwoStatusByAreaFragment==null){
							cwoStatusByAreaFragment = new CWOStatusByAreaFragment();
							ft.add(R.id.fl_fragment_container, cwoStatusByAreaFragment);
						}
						ft.show(cwoStatusByAreaFragment);
						currentShow = cwoStatusByAreaFragment;
					}
				} else if(checkedId == R.id.rb_safeguard_level) {
					if (safeguardLevelByAreaFragment == null) {
						safeguardLevelByAreaFragment = new SafeguardLevelByAreaFragment();
                        Bundle bundle=new Bundle();
                        bundle.putString("reportId", "1");
                        safeguardLevelByAreaFragment.setArguments(bundle);
						ft.add(R.id.fl_fragment_container, safeguardLevelByAreaFragment);
					}
					ft.show(safeguardLevelByAreaFragment);
					currentShow = safeguardLevelByAreaFragment;
				} else if(checkedId == R.id.rb_fault_type) {
					// Only the fault (0) and complaint (2) families have a type view.
					if(tabType==0){
						if (faultTypeByAreaFragment == null) {
							faultTypeByAreaFragment = new FaultTypeByAreaFragment();
							ft.add(R.id.fl_fragment_container, faultTypeByAreaFragment);
						}
						ft.show(faultTypeByAreaFragment);
						currentShow = faultTypeByAreaFragment;
					}else if(tabType==2){
						if (cwoComplainTypeByAreaFragment == null) {
							cwoComplainTypeByAreaFragment = new CWOComplainTypeByAreaFragment();
							ft.add(R.id.fl_fragment_container, cwoComplainTypeByAreaFragment);
						}
						ft.show(cwoComplainTypeByAreaFragment);
						currentShow = cwoComplainTypeByAreaFragment;
					}


			} else if(checkedId == R.id.rb_deal_time) {
					// For example, with tabType 1 and the deal-time button checked, this shows the
					// task deal-timeliness fragment, creating and adding it only the first time.
					if(tabType==0){
						if (dealTimelyByAreaFragment == null) {
							dealTimelyByAreaFragment = new DealTimelyByAreaFragment();
							ft.add(R.id.fl_fragment_container, dealTimelyByAreaFragment);
						}
						ft.show(dealTimelyByAreaFragment);
						currentShow = dealTimelyByAreaFragment;
					}else if(tabType==1){
						if (twoDealTimelyByAreaFragment == null) {
							twoDealTimelyByAreaFragment = new TWODealTimelyByAreaFragment();
							ft.add(R.id.fl_fragment_container, twoDealTimelyByAreaFragment);
						}
						ft.show(twoDealTimelyByAreaFragment);
						currentShow = twoDealTimelyByAreaFragment;
					}else if(tabType==2){
						if (cwoDealTimelyByAreaFragment == null) {
							cwoDealTimelyByAreaFragment = new CWODealTimelyByAreaFragment();
							ft.add(R.id.fl_fragment_container, cwoDealTimelyByAreaFragment);
						}
						ft.show(cwoDealTimelyByAreaFragment);
						currentShow = cwoDealTimelyByAreaFragment;
					}

				}
				// One commit covers the hide of the previous fragment, an optional add, and the
				// show, so the swap happens as a single step.
				ft.commit();
			}
		});
		// fm must be assigned before the check below, because the segment listener begins its
		// transaction on fm.
		fm = getSupportFragmentManager();
		Fragment restored;
		// After recreation the manager may restore fragments into the container while every field
		// here is still null. Each one is removed, and executePendingTransactions applies the
		// removal at once, so the next findFragmentById call sees the next remaining fragment and
		// the loop ends once the container is empty.
		while ((restored = fm.findFragmentById(R.id.fl_fragment_container)) != null) {
			fm.beginTransaction().remove(restored).commit();
			fm.executePendingTransactions();
		}
		// Triggers the segment listener, which with tabType 0 creates and shows the fault status
		// fragment as the first view.
		segmentRg.check(R.id.rb_wo_status);
	}


	/**
	 * Sets the whole window's alpha, where 0.7f dims it while the popup is open and 1f restores
	 * full opacity.
	 */
	public void backgroundAlpha(Activity context, float bgAlpha) {
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		// Adds the dim-behind window flag before the changed attributes are applied.
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		context.getWindow().setAttributes(lp);
	}

}
