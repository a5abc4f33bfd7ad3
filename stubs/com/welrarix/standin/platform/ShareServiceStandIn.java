/*
 * Plain stand-in for the share service of the host platform app (package droid.app.hp, action
 * droid.app.hp.api.share.ShareService), which this machine lacks: it is not a rebuild of it.
 * It answers the apps' requests from text files in a data folder and appends what it is told to
 * record (module use, app use, log uploads) to records.log there.
 */
package com.welrarix.standin.platform;

import android.os.RemoteException;

import droid.app.hp.api.share.IShareCallback;
import droid.app.hp.api.share.IShareCallbackWithAction;
import droid.app.hp.api.share.IShareService;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Share service stand-in.
 * <ul>
 * <li>{@code request({"action":A,"packageName":P})} and {@code callService(A, params)}: the answer
 * is the text of {@code DATA/A.txt} (e.g. {@code getUserInfo.txt}, the user id the apps take as
 * the user info), sent to the registered callback's onSuccess; without that file onFailure gets a
 * message naming it.</li>
 * <li>recordModuleUse, recordAppUse, uploadLog: a line each in {@code DATA/records.log}; an
 * uploaded log file is copied to {@code DATA/uploads/}.</li>
 * <li>isRunning(P): whether the app P has made a request.</li>
 * </ul>
 */
public class ShareServiceStandIn extends IShareService.Stub {

	public static final String ACTION = "droid.app.hp.api.share.ShareService";
	public static final String RECORD_LOG = "records.log";

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private final File dataDir;
	private final Set<String> packages = new HashSet<String>();
	private IShareCallback callback;
	private IShareCallbackWithAction callbackWithAction;

	public ShareServiceStandIn(File dataDir) {
		this.dataDir = dataDir.getAbsoluteFile();
	}

	@Override
	public void registerCallback(IShareCallback callback) {
		this.callback = callback;
	}

	@Override
	public void registerWithActionCallback(IShareCallbackWithAction callback) {
		this.callbackWithAction = callback;
	}

	@Override
	public void request(String request) throws RemoteException {
		String answer;
		String action;
		try {
			JSONObject jo = new JSONObject(request);
			action = jo.getString("action");
			synchronized (packages) {
				packages.add(jo.optString("packageName"));
			}
			answer = answer(action);
		} catch (Exception e) {
			if (callback != null) {
				callback.onFailure("stand-in: " + e.getMessage());
			}
			return;
		}
		if (callback == null) {
			return;
		}
		if (answer != null) {
			callback.onSuccess(answer);
		} else {
			callback.onFailure("stand-in: no data file " + action + ".txt");
		}
	}

	@Override
	public void callService(String action, String params) throws RemoteException {
		String answer;
		try {
			answer = answer(action);
		} catch (IOException e) {
			answer = null;
		}
		if (callbackWithAction == null) {
			return;
		}
		if (answer != null) {
			callbackWithAction.onSuccess(action, answer);
		} else {
			callbackWithAction.onFailure(action, "stand-in: no data file " + action + ".txt");
		}
	}

	@Override
	public void recordModuleUse(String moduleData) throws RemoteException {
		record("recordModuleUse " + moduleData);
	}

	@Override
	public void recordAppUse(String appid, String apptype, String appname, String appversion) throws RemoteException {
		record("recordAppUse " + appid + " " + apptype + " " + appname + " " + appversion);
	}

	@Override
	public void uploadLog(String appId, String appType, String appName, String appVersion, String filePath)
			throws RemoteException {
		File log = new File(String.valueOf(filePath));
		String kept = "(no such file)";
		if (log.isFile()) {
			File uploads = new File(dataDir, "uploads");
			uploads.mkdirs();
			File copy = new File(uploads, appId + "-" + log.getName());
			try {
				Files.copy(log.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
				kept = "uploads/" + copy.getName();
			} catch (IOException e) {
				throw new RemoteException("stand-in: " + e);
			}
		}
		record("uploadLog " + appId + " " + appType + " " + appName + " " + appVersion + " " + filePath + " -> " + kept);
	}

	@Override
	public boolean isRunning(String pkgName) {
		synchronized (packages) {
			return packages.contains(pkgName);
		}
	}

	/** The text of DATA/action.txt without its closing line break, or null without that file. */
	private String answer(String action) throws IOException {
		File file = new File(dataDir, action + ".txt");
		if (!file.isFile()) {
			return null;
		}
		return new String(Files.readAllBytes(file.toPath()), UTF8).replaceAll("[\\r\\n]+$", "");
	}

	private synchronized void record(String line) throws RemoteException {
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
		try {
			Writer w = new OutputStreamWriter(new FileOutputStream(new File(dataDir, RECORD_LOG), true), UTF8);
			try {
				w.write(time + " " + line + "\n");
			} finally {
				w.close();
			}
		} catch (IOException e) {
			throw new RemoteException("stand-in: " + e);
		}
	}
}
