package com.mobile.troubleassistant.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.mobile.troubleassistant.activity.fragment.WxFragment;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.std.mobileom.R;

/**
 * 局站列表 for 局站智能排障: the site picker (WxFragment) on its own screen, reached from the
 * assistant's title action to choose another site.
 */
public class SiteListActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_activity_sitelist);
		MyTitleBar titleBar = (MyTitleBar) findViewById(R.id.mobielom_actionbar);
		titleBar.setTitle("局站列表");
		titleBar.addLeftAction(new MyTitleBar.Action() {
			@Override
			public void onClick() {
				finish();
			}

			@Override
			public int setDrawable() {
				return R.drawable.worksheet_ic_arrow_back;
			}
		});
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new WxFragment(this)).commit();
		}
	}
}
