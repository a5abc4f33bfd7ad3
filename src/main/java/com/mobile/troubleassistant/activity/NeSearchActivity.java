/*
 * Hosts two list fragments in one container and switches between them with a segmented radio
 * group, starting on the wx fragment. Each fragment is created the first time it is selected,
 * added under a tag, and after that shown or hidden rather than replaced, so its state survives
 * switching. The support FragmentManager is exposed through a static field. The back action in the
 * title bar clears the stored city selection before closing.
 */
package com.mobile.troubleassistant.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.welrarix.commonui.actionbar.view.ActionBar;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.std.mobileom.R;
import com.mobile.troubleassistant.activity.fragment.CsFragment;
import com.mobile.troubleassistant.activity.fragment.WxFragment;

public class NeSearchActivity extends FragmentActivity {

	/**
	 * 标题栏组件
	 */
	private MyTitleBar titleBar;
	private RadioGroup segmentRg;
	private ActionBar actionBar;
	private WxFragment wxFragment = null;
	private CsFragment csFragment = null;
	/**
	 * This is static: set in onCreate to the latest instance's manager, and cleared when that
	 * instance is destroyed.
	 */
	public static FragmentManager fm = null;
	private FragmentActivity context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobileom_preprocessing_search_list_test);
		fm = getSupportFragmentManager();
		// After re-creation the manager restores the fragments, so they are looked up by tag
		// instead of being added a second time.
		if (savedInstanceState != null) {
			wxFragment = (WxFragment) fm.findFragmentByTag("wx");
			csFragment = (CsFragment) fm.findFragmentByTag("cs");
		}
		// Must run before setTitle, because titleBar is only assigned here.
		InitActionBar(R.id.mobielom_actionbar);
		titleBar.setTitle("维护网元列表");
		titleBar.addLeftAction(new MyTitleBar.Action() {
			@Override
			public void onClick() {
				// Removes the same city and county keys as InputActivity's exit prompt, so the
				// selection does not outlive this screen.
				SharedPreferences sharedata = getSharedPreferences("citycontry",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedata.edit();
				editor.remove("city_id");
				editor.remove("contorl_id");
				editor.commit();
				finish();
			}

			@Override
			public int setDrawable() {
				return R.drawable.worksheet_ic_arrow_back;
			}
		});

		segmentRg = (RadioGroup) findViewById(R.id.rg_segment);
		// The check call after this listener is registered fires it once, which adds and shows the
		// wx fragment on start.
		segmentRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				FragmentTransaction ft = fm.beginTransaction();
				if (checkedId == R.id.rb_wy) {
					if (wxFragment == null) {
						wxFragment = new WxFragment(context);
						ft.add(R.id.fl_content, wxFragment, "wx");
					}
					ft.show(wxFragment);
					if (csFragment != null) {
						ft.hide(csFragment);
					}
					ft.commit();
				} else if (checkedId == R.id.rb_cs) {
					if (csFragment == null) {
						csFragment = new CsFragment(context);
						ft.add(R.id.fl_content, csFragment, "cs");
					}
					ft.show(csFragment);
					if (wxFragment != null) {
						ft.hide(wxFragment);
					}
					ft.commit();
				}
			}
		});
		// 默认显示的页面
		segmentRg.check(R.id.rb_wy);
	}

	@Override
	protected void onDestroy() {
		// The comparison keeps a newer instance's manager in place if this older instance is
		// destroyed later.
		if (fm == getSupportFragmentManager()) {
			fm = null;
		}
		super.onDestroy();
	}

	protected void InitActionBar(int resId) {
		titleBar = (MyTitleBar) findViewById(resId);
		titleBar.setBackgroundResource(R.color.common_titlebar);
		titleBar.setTitleSize(20);
	}
}
