package com.welrarix.apphall.guangxi.mix.apps.xutils.download;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * The callback the lists give a download: it redraws the row that shows the download (the
 * {@link BaseDownloadHolder} held weakly in the user tag) and tells the {@link DataChanger}.
 */
public class DownloadRequestCallBack extends RequestCallBack<File> {

	@SuppressWarnings("unchecked")
	private void refreshListItem() {
		Object tag = getUserTag();
		if (tag instanceof WeakReference) {
			Object holder = ((WeakReference<Object>) tag).get();
			if (holder instanceof BaseDownloadHolder) {
				((BaseDownloadHolder) holder).refresh();
			}
		}
		DataChanger.getInstance().notifyDownloadDataChange();
	}

	@Override
	public void onStart() {
		refreshListItem();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		refreshListItem();
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		refreshListItem();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		refreshListItem();
	}

	@Override
	public void onCancelled() {
		refreshListItem();
	}
}
