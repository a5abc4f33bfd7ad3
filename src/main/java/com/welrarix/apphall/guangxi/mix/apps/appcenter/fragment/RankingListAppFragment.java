/*
 * Hosts three ranking tabs as child fragments and switches between them from a segmented radio
 * group. Each tab is created and added on first selection under a fixed tag, then only hidden or
 * shown, so its data stays loaded; when the view is rebuilt the tabs are found again by those
 * tags. The button labelled "下载排行" is checked when the view is built, which fires onCheckedChanged
 * and shows the first tab. cancelAll passes a cancel call to every tab that exists.
 */
package com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chinamobile.gz.mobileom.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class RankingListAppFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {

	private LayoutInflater mInflater;

	private UseRankFragment useRankFragment;
	private EvaluationFragment evaluationFragment;
	private SubscribeRankFragment subscribeRankFragment;

	protected FragmentManager fm;

	/**
	 * The tab that is shown now; onCheckedChanged hides it before showing the new one.
	 */
	private Fragment current;

	private Activity activityContext;

	private int mContent = 1;

	private int loadcount = 0;

	public static RankingListAppFragment newInstance(int content) {
		RankingListAppFragment f = new RankingListAppFragment();
		f.mContent = content;
		return f;
	}

	public Fragment getCurrent(){
		return current;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		System.out.println("RankingListAppFragment onCreate");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.appcenter_rankinglistmain, container, false);
		this.mInflater = inflater;
		// The child manager keeps the tabs, so they can be found again by tag.
		fm = getChildFragmentManager();
		// After recreation the child manager has restored the tabs; pick them up again by tag.
		subscribeRankFragment = (SubscribeRankFragment) fm.findFragmentByTag("subscribeRank");
		useRankFragment = (UseRankFragment) fm.findFragmentByTag("useRank");
		evaluationFragment = (EvaluationFragment) fm.findFragmentByTag("evaluation");
		// If more than one restored tab is visible, the last one in this order becomes current.
		for (Fragment f : new Fragment[]{subscribeRankFragment, useRankFragment, evaluationFragment}) {
			if (f != null && !f.isHidden()) {
				current = f;
			}
		}

		SegmentedGroup segmented3 = (SegmentedGroup) layout.findViewById(R.id.segmented3);
		// The listener is set before the default check below, so checking the button builds and
		// shows the first tab.
		segmented3.setOnCheckedChangeListener(this);

		// 默认选中"下载排行"
		for (int i = 0; i < segmented3.getChildCount(); i++) {
			RadioButton radioButton = (RadioButton) segmented3.getChildAt(i);
			if ("下载排行".equals(radioButton.getText().toString())) {
				segmented3.check(radioButton.getId());
			}
		}

		return layout;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		activityContext = activity;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);



	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e("---RankingListAppFragment---", "onResume");
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int id) {
		// All steps go into one transaction that is committed at the end, so the hide and the show
		// take effect together.
		FragmentTransaction ft = fm.beginTransaction();
		if (current != null) {
			ft.hide(current);
		}

		switch (id) {
		case R.id.button1:
			// Created only once; the tag must match the one searched in onCreateView for the tab
			// to be found again later.
			if (subscribeRankFragment == null) {
				subscribeRankFragment = new SubscribeRankFragment();
				ft.add(R.id.container, subscribeRankFragment, "subscribeRank");

			}
			// A tab already loaded refreshes its adapter before it is shown again.
			if(subscribeRankFragment.getRecAppListAdapter()!=null)
			{
				subscribeRankFragment.refreshAdapter();
			}
			ft.show(subscribeRankFragment);
			current = subscribeRankFragment;
			break;
		case R.id.button2:
			if (useRankFragment == null) {
				useRankFragment = new UseRankFragment();
				ft.add(R.id.container, useRankFragment, "useRank");

			}
			if(useRankFragment.getRecAppListAdapter()!=null)
			{
				useRankFragment.refreshAdapter();
			}
			ft.show(useRankFragment);
			current = useRankFragment;
			break;
		case R.id.button3:
			if (evaluationFragment == null) {
				evaluationFragment = new EvaluationFragment();
				ft.add(R.id.container, evaluationFragment, "evaluation");

			}
			if(evaluationFragment.getRecAppListAdapter()!=null)
			{
				evaluationFragment.refreshAdapter();
			}
			ft.show(evaluationFragment);
			current = evaluationFragment;
			break;
		// An unknown id hides the current tab, shows nothing and still commits.
		default:
			break;
		}
		ft.commit();

	}

	/**
	 * Each tab that has been created is told to cancel its work; tabs that were never opened are
	 * skipped.
	 */
	public void cancelAll(){
		if(subscribeRankFragment!=null){
			subscribeRankFragment.cancel();
		}
		if(useRankFragment!=null){
			useRankFragment.cancel();
		}
		if(evaluationFragment!=null) {
			evaluationFragment.cancel();
		}
	}

}
