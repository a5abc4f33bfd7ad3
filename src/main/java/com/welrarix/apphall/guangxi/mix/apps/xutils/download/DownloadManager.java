/*
 * Loads every stored download record from the xUtils database when constructed and keeps that
 * in-memory list in step with the database. Records left in WAITING or LOADING are marked
 * CANCELLED. addNewDownload and resumeDownload start an HttpUtils download wrapped in a
 * ManagerCallBack. On each event that callback copies size, progress and handler state into the
 * record, writes the row while the record is still in the list, and forwards the event to the
 * caller's callback. On success it also hands the saved file to the installer. Stop, stop-all and
 * remove cancel the handlers and then update or delete rows.
 */
package com.welrarix.apphall.guangxi.mix.apps.xutils.download;

import android.content.Context;

import com.welrarix.apphall.guangxi.mix.util.DownLoadUtil;
import com.welrarix.apphall.guangxi.mix.util.Utility;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app downloads (one per appId) in the xUtils database and runs them with HttpUtils.
 * Every change of a download is stored and told to the {@link DataChanger}; a finished APK is handed
 * to the package installer.
 */
public class DownloadManager {

	/**
	 * The shared set of records; ManagerCallBack writes a record only while it is in here, so list
	 * membership decides what gets persisted. It is never null after the constructor.
	 */
	private List<DownloadInfo> downloadInfoList;

	private Context mContext;
	private DbUtils db;

	DownloadManager(Context appContext) {
		mContext = appContext;
		db = DownLoadUtil.createDbUtilsForCall(mContext, 0);
		try {
			// If the query throws, the error is only logged and the list stays null; the check
			// below then replaces it with an empty list.
			downloadInfoList = db.findAll(Selector.from(DownloadInfo.class));
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
		if (downloadInfoList == null) {
			downloadInfoList = new ArrayList<DownloadInfo>();
		}
		// Downloads that were running when the app stopped have no handler any more.
		for (DownloadInfo info : downloadInfoList) {
			HttpHandler.State state = info.getState();
			if (state == HttpHandler.State.WAITING || state == HttpHandler.State.LOADING) {
				// The state changes only in memory here; the rows keep their old state until the
				// record is next saved.
				info.setState(HttpHandler.State.CANCELLED);
			}
		}
	}

	Context getContext() {
		return mContext;
	}

	/** The list itself (callers remove entries from it). */
	public List<DownloadInfo> getDownloadInfoList() {
		return downloadInfoList;
	}

	/**
	 * Linear scan where the first match wins. Passing null finds nothing, because equals(null) is
	 * false for every stored id.
	 */
	public DownloadInfo getDownloadInfo(String appId) {
		for (DownloadInfo info : downloadInfoList) {
			if (info.getAppId() != null && info.getAppId().equals(appId)) {
				return info;
			}
		}
		return null;
	}

	/**
	 * Same scan as getDownloadInfo, keyed by package name; it returns the first match or null.
	 */
	public DownloadInfo getDownloadInfo_Package(String packageName) {
		for (DownloadInfo info : downloadInfoList) {
			if (info.getAppPackagename() != null && info.getAppPackagename().equals(packageName)) {
				return info;
			}
		}
		return null;
	}

	public void addNewDownload(String url, String appId, String fileName, String target, boolean autoResume,
			boolean autoRename, final RequestCallBack<File> callback, String appName, int appDownNum,
			String appIcoPng, String appPackageName, String appTypeName, String appVersion, String appVersionCode,
			double commentsStore, String keySn, String groupId) throws DbException {
		final DownloadInfo downloadInfo = new DownloadInfo();
		downloadInfo.setDownloadUrl(url);
		downloadInfo.setAutoRename(autoRename);
		downloadInfo.setAutoResume(autoResume);
		downloadInfo.setFileName(fileName);
		downloadInfo.setFileSavePath(target);
		downloadInfo.setAppId(appId);
		downloadInfo.setAppName(appName);
		// The count is stored as text, so 120 becomes "120".
		downloadInfo.setAppDownnum(String.valueOf(appDownNum));
		downloadInfo.setAppIcopng(appIcoPng);
		downloadInfo.setAppPackagename(appPackageName);
		downloadInfo.setAppTypeName(appTypeName);
		downloadInfo.setAppVersion(appVersion);
		downloadInfo.setAppVersionCode(appVersionCode);
		downloadInfo.setCommentsStore(commentsStore);
		downloadInfo.setKeySN(keySn);
		downloadInfo.setGroupId(groupId);
		downloadInfo.setState(HttpHandler.State.WAITING);
		// Stored before the handler starts, so the first callback finds the row (and its id).
		db.saveOrUpdate(downloadInfo);
		// Added to the list before the handler starts, so store() persists the handler's very
		// first events.
		downloadInfoList.add(downloadInfo);
		HttpUtils http = new HttpUtils();
		// If an event arrives before setHandler below has run, store() finds no handler and keeps
		// the WAITING state set above.
		HttpHandler<File> handler = http.download(url, target, autoResume, autoRename,
				new ManagerCallBack(downloadInfo, callback));
		downloadInfo.setHandler(handler);
		DataChanger.getInstance().notifyDownloadDataChange();
	}

	/**
	 * The index refers to downloadInfoList; an index out of range throws
	 * IndexOutOfBoundsException.
	 */
	public void resumeDownload(int index, final RequestCallBack<File> callback) throws DbException {
		resumeDownload(downloadInfoList.get(index), callback);
	}

	/**
	 * Reuses the stored URL, path and auto-resume/auto-rename flags. The record is not added to
	 * the list, so its later events are written only if it is already there.
	 */
	public void resumeDownload(DownloadInfo downloadInfo, final RequestCallBack<File> callback) throws DbException {
		HttpUtils http = new HttpUtils();
		downloadInfo.setState(HttpHandler.State.WAITING);
		HttpHandler<File> handler = http.download(downloadInfo.getDownloadUrl(), downloadInfo.getFileSavePath(),
				downloadInfo.isAutoResume(), downloadInfo.isAutoRename(), new ManagerCallBack(downloadInfo, callback));
		downloadInfo.setHandler(handler);
		// Saved after the new handler is attached, so the row holds WAITING when the notification
		// goes out.
		db.saveOrUpdate(downloadInfo);
		DataChanger.getInstance().notifyDownloadDataChange();
	}

	/** Stops the download (if running), forgets it and deletes its row; the partial file stays. */
	public void removeDownload(DownloadInfo downloadInfo) throws DbException {
		HttpHandler<File> handler = downloadInfo.getHandler();
		if (handler != null && !handler.isCancelled()) {
			handler.cancel();
		}
		// Once the record leaves the list, any later event of this download skips the database
		// write in store().
		downloadInfoList.remove(downloadInfo);
		db.delete(downloadInfo);
		DataChanger.getInstance().notifyDownloadDataChange();
	}

	public void stopDownload(DownloadInfo downloadInfo) throws DbException {
		HttpHandler<File> handler = downloadInfo.getHandler();
		if (handler != null && !handler.isCancelled()) {
			handler.cancel();
		}
		// Set explicitly, whatever state the handler reports, so the row reads CANCELLED even if
		// the handler had already finished.
		downloadInfo.setState(HttpHandler.State.CANCELLED);
		db.saveOrUpdate(downloadInfo);
		DataChanger.getInstance().notifyDownloadDataChange();
	}

	public void stopAllDownload() throws DbException {
		for (DownloadInfo downloadInfo : downloadInfoList) {
			HttpHandler<File> handler = downloadInfo.getHandler();
			// Handlers that already ended in SUCCESS or FAILURE are left alone, so their records
			// keep those states.
			if (handler != null && !handler.isCancelled() && handler.getState() != HttpHandler.State.SUCCESS
					&& handler.getState() != HttpHandler.State.FAILURE) {
				handler.cancel();
				downloadInfo.setState(HttpHandler.State.CANCELLED);
			}
		}
		// Writes every record in the list in one call, including ones that did not change.
		db.saveOrUpdateAll(downloadInfoList);
	}

	/** The callback of a running download: it keeps the DownloadInfo and its row up to date and passes every event on to the base callback. */
	public class ManagerCallBack extends RequestCallBack<File> {
		private DownloadInfo downloadInfo;
		private RequestCallBack<File> baseCallBack;

		public RequestCallBack<File> getBaseCallBack() {
			return baseCallBack;
		}

		public void setBaseCallBack(RequestCallBack<File> baseCallBack) {
			this.baseCallBack = baseCallBack;
		}

		@Override
		public Object getUserTag() {
			// The tag lives on the base callback; with no base callback the getter returns null
			// and the setter drops the value.
			if (baseCallBack == null) {
				return null;
			}
			return baseCallBack.getUserTag();
		}

		@Override
		public void setUserTag(Object userTag) {
			if (baseCallBack == null) {
				return;
			}
			baseCallBack.setUserTag(userTag);
		}

		private ManagerCallBack(DownloadInfo downloadInfo, RequestCallBack<File> baseCallBack) {
			this.baseCallBack = baseCallBack;
			this.downloadInfo = downloadInfo;
		}

		/**
		 * The handler's state is the source of truth; the record mirrors it before the row is
		 * written.
		 */
		private void store() {
			HttpHandler<File> handler = downloadInfo.getHandler();
			if (handler != null) {
				downloadInfo.setState(handler.getState());
			}
			try {
				// A removed download is not written back.
				if (downloadInfoList.contains(downloadInfo)) {
					db.saveOrUpdate(downloadInfo);
				}
			} catch (DbException e) {
				LogUtils.e(e.getMessage(), e);
			}
		}

		@Override
		public void onStart() {
			store();
			if (baseCallBack != null) {
				baseCallBack.onStart();
			}
		}

		@Override
		public void onCancelled() {
			store();
			if (baseCallBack != null) {
				baseCallBack.onCancelled();
			}
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading) {
			// Total and current byte counts, e.g. total 2048 and current 512, are stored as they
			// arrive.
			downloadInfo.setFileLength(total);
			downloadInfo.setProgress(current);
			store();
			if (baseCallBack != null) {
				baseCallBack.onLoading(total, current, isUploading);
			}
		}

		@Override
		public void onSuccess(ResponseInfo<File> responseInfo) {
			if (responseInfo.result != null) {
				// The path of the file actually written replaces the requested target, so
				// installApk below opens that file.
				downloadInfo.setFileSavePath(responseInfo.result.getAbsolutePath());
			}
			store();
			if (baseCallBack != null) {
				baseCallBack.onSuccess(responseInfo);
			}
			// Runs after the base callback. If the response carried no file, it uses the path
			// given when the download was added.
			Utility.installApk(mContext, downloadInfo.getFileSavePath());
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			store();
			if (baseCallBack != null) {
				baseCallBack.onFailure(error, msg);
			}
		}
	}
}
