package com.welrarix.apphall.guangxi.mix.home;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * A FragmentActivity with a SlidingMenu around its content: the menu is attached once the content
 * view is set (in onPostCreate), setBehindContentView gives it its menu layout. findViewById also
 * finds the menu's views before then, so fragments can be put into the menu in onCreate.
 */
public class SlidingFragmentForCustomActivity extends FragmentActivity {

	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
	}

	@Override
	public <T extends View> T findViewById(int id) {
		T view = super.findViewById(id);
		return view != null || slidingMenu == null ? view : slidingMenu.<T>findViewById(id);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void setBehindContentView(int layoutResID) {
		slidingMenu.setMenu(layoutResID);
	}
}
