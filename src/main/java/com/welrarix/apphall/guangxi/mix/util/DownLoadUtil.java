package com.welrarix.apphall.guangxi.mix.util;

import android.content.Context;

import com.welrarix.apphall.guangxi.mix.apps.home.view.Updatelnfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.BaseDownloadHolder;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadInfo;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadManager;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.DownloadRequestCallBack;
import com.welrarix.bmdp.domain.app.PageAppByAppNameResponse;
import com.welrarix.bmdp.domain.app.PageAppResponse;
import com.welrarix.bmdp.domain.app.PageAppTypeResponse;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * The hall's database (InstallInfo, Updatelnfo, DownloadInfo) and the start of a download from a
 * list row.
 */
public class DownLoadUtil {

	/** The xUtils database of the hall ({@link Constant#DATENAME}, version {@link Constant#dbVersion}). */
	public static DbUtils createDbUtilsForCall(Context context, int flag) {
		return DbUtils.create(context, Constant.DATENAME, Constant.dbVersion, null);
	}

	/**
	 * Downloads the app of a store row; the row then shows the download with the row's data
	 * (PageAppTypeResponse and PageAppByAppNameResponse rows keep their own type).
	 */
	public static void newDownLoad(BaseDownloadHolder view, DownloadInfo downloadInfo, PageAppResponse recAppData,
			Context mContext, DownloadManager mDownloadManager) {
		DownloadInfo downInfo = start(view, recAppData.getFileName(), recAppData.getAppDownUrl(), recAppData.getAppId(),
				recAppData.getAppName(), recAppData.getAppDownNum(), recAppData.getAppIcoPng(),
				recAppData.getAppPackageName(), recAppData.getAppTypeName(), recAppData.getAppVersion(),
				recAppData.getAppVersionCode(), recAppData.getCommentsStore(), recAppData.getIdKey(),
				recAppData.getSysId(), mContext, mDownloadManager);
		if (view == null || downInfo == null) {
			return;
		}
		if (recAppData instanceof PageAppTypeResponse) {
			view.update(downInfo, (PageAppTypeResponse) recAppData);
		} else if (recAppData instanceof PageAppByAppNameResponse) {
			view.update(downInfo, (PageAppByAppNameResponse) recAppData);
		} else {
			view.update(downInfo, recAppData);
		}
	}

	/** Downloads the newer version of an installed app. */
	public static void newDownLoad(BaseDownloadHolder view, DownloadInfo downloadInfo, Updatelnfo recAppData,
			Context mContext, DownloadManager mDownloadManager) {
		newDownLoad(view, recAppData.getFileName(), recAppData.getAppDownUrl(), recAppData.getAppId(),
				recAppData.getAppName(), recAppData.getAppDownNum(), recAppData.getAppIcoPng(),
				recAppData.getAppPackageName(), recAppData.getAppTypeName(), recAppData.getAppVersion(),
				recAppData.getAppVersionCode(), recAppData.getCommentsStore(), recAppData.getKeySn(),
				recAppData.getGroupId(), downloadInfo, mContext, mDownloadManager);
	}

	/**
	 * Queues the download of appDownUrl (with the user and phone appended, see
	 * {@link Utility#rewriteUrl}) into the download folder and binds the new download to the row.
	 */
	public static void newDownLoad(BaseDownloadHolder view, String fileName, String appDownUrl, String appId,
			String appName, int appDownNum, String appIcoPng, String packageName, String typeName, String appVersion,
			String appVersionCode, double commentsStore, String keySn, String groupId, DownloadInfo downloadInfo,
			Context mContext, DownloadManager mDownloadManager) {
		DownloadInfo downInfo = start(view, fileName, appDownUrl, appId, appName, appDownNum, appIcoPng, packageName,
				typeName, appVersion, appVersionCode, commentsStore, keySn, groupId, mContext, mDownloadManager);
		if (view != null && downInfo != null) {
			view.update(downInfo);
		}
	}

	/** Starts the download and points its callback at the row; the new download, or null when it could not be stored. */
	private static DownloadInfo start(BaseDownloadHolder view, String fileName, String appDownUrl, String appId,
			String appName, int appDownNum, String appIcoPng, String packageName, String typeName, String appVersion,
			String appVersionCode, double commentsStore, String keySn, String groupId, Context mContext,
			DownloadManager mDownloadManager) {
		String target = FileUtitlies.getDownloadDir() + System.currentTimeMillis() + fileName;
		try {
			String url = Utility.replaceBlank(Utility.rewriteUrl(mContext, appDownUrl));
			mDownloadManager.addNewDownload(url, appId, fileName, target, true, false,
					new DownloadRequestCallBack(), appName, appDownNum, appIcoPng, packageName, typeName, appVersion,
					appVersionCode, commentsStore, keySn, groupId);
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
			return null;
		}
		DownloadInfo downInfo = mDownloadManager.getDownloadInfo(appId);
		if (view != null) {
			// The row is set before the first callback (which runs later on the main thread) redraws it.
			view.setDownloadInfo(downInfo);
			HttpHandler<File> handler = downInfo.getHandler();
			if (handler != null) {
				DownloadManager.ManagerCallBack requestCallBack = (DownloadManager.ManagerCallBack) handler
						.getRequestCallBack();
				if (requestCallBack.getBaseCallBack() == null) {
					requestCallBack.setBaseCallBack(new DownloadRequestCallBack());
				}
				requestCallBack.setUserTag(new WeakReference<BaseDownloadHolder>(view));
			}
		}
		return downInfo;
	}
}
