/*
 * Works as a lazily created singleton whose init must run before a crash for any log to be
 * written. init stores the Context that locates the files directory and installs the instance as
 * the default handler, keeping its predecessor in defaultHandler. uncaughtException then logs,
 * saves a file and delegates to that predecessor.
 */
package com.welrarix.std.mobileom.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uncaught-exception handler installed by BocoApp.onCreate: writes the stack trace of a crash to
 * the app's files directory (crash/crash-yyyyMMdd-HHmmss.log) and then hands the exception on to
 * the handler that was installed before, so the process still ends as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "CrashHandler";
	private static CrashHandler instance;

	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	private CrashHandler() {
	}

	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context ctx) {
		context = ctx;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Without this check a second init would record this handler as its own predecessor, and
		// uncaughtException would call itself without end.
		if (current != this) {
			defaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
		saveCrashInfo(thread, ex);
		// With no earlier handler the method just returns after saving.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashInfo(Thread thread, Throwable ex) {
		// Before init there is no Context, so no file is written.
		if (context == null) {
			return;
		}
		PrintWriter writer = null;
		try {
			File dir = new File(context.getFilesDir(), "crash");
			if (!dir.exists() && !dir.mkdirs()) {
				return;
			}
			// The name has one-second resolution, so a second crash within the same second
			// overwrites the earlier file.
			String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
			writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
			writer.println("thread: " + thread.getName());
			ex.printStackTrace(writer);
		} catch (Exception e) {
			Log.e(TAG, "could not write the crash log", e);
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}
}
