/*
 * Lists the download manager's entries that have not reached SUCCESS, in a pull list with refresh
 * and load-more disabled. fill rebuilds recAppList in place. The adapter was given that same list
 * object, so dataRefresh needs only to refill it and notify the adapter.
 */
package com.welrarix.apphall.guangxi.mix.apps.appcenter.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chinamobile.gz.mobileom.R;
import com.welrarix.apphall.guangxi.mix.apps.appcenter.adapter.SubingAppListAdapter;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadInfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadManager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadService;
import com.welrarix.commonui.pullandloadmorelistview.view.PullAndLoadMoreListView;
import com.lidroid.xutils.http.HttpHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Download manager page: the downloads that have not finished (waiting, running, paused or failed).
 */
public class SubingAppFragment extends Fragment {

	private PullAndLoadMoreListView plv;
	private DownloadManager mDownloadManager;
	private SubingAppListAdapter recAppListAdapter;
	private List<DownloadInfo> recAppList = new ArrayList<DownloadInfo>();

	public static SubingAppFragment newInstance(int index) {
		SubingAppFragment fragment = new SubingAppFragment();
		Bundle args = new Bundle();
		args.putInt("index", index);
		fragment.setArguments(args);
		return fragment;
	}

	public SubingAppListAdapter getRecAppListAdapter() {
		return recAppListAdapter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.appcenter_listmain, container, false);
		// Must be set before fill, which reads the manager's download list.
		mDownloadManager = DownloadService.getDownloadManager(getActivity().getApplicationContext());
		plv = (PullAndLoadMoreListView) layout.findViewById(R.id.appcenter_listmain);
		plv.setCanRefresh(false);
		plv.setAutoLoadMore(false);
		plv.setCanLoadMore(false);
		// Filled before the adapter is created, so the list shows current entries from the first
		// draw.
		fill();
		recAppListAdapter = new SubingAppListAdapter(getActivity(), mDownloadManager, inflater, recAppList);
		plv.setAdapter(recAppListAdapter);
		return layout;
	}

	/** Reads the downloads again from the download manager and redraws the list. */
	public void dataRefresh() {
		fill();
		// The guard skips the redraw until onCreateView has built the adapter.
		if (recAppListAdapter != null) {
			recAppListAdapter.notifyDataSetChanged();
		}
	}

	private void fill() {
		// Refilled in place, since assigning a new list would leave the adapter reading the old
		// one.
		recAppList.clear();
		for (DownloadInfo info : mDownloadManager.getDownloadInfoList()) {
			// Any state but SUCCESS, a null state included, lands here; the finished entries
			// belong to AlreadSubAppFragment.
			if (info.getState() != HttpHandler.State.SUCCESS) {
				recAppList.add(info);
			}
		}
	}
}
