// Stand-in for xUtils 2 (com.lidroid.xutils): one running download of HttpUtils. It fetches the
// URL with HttpURLConnection into the target file on a worker thread and reports to its
// RequestCallBack on the main thread.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpHandler<T> implements Runnable {

    public enum State {
        WAITING, STARTED, LOADING, FAILURE, CANCELLED, SUCCESS
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"?([^\";]+)\"?");

    private final String url;
    private final String target;
    private final boolean autoResume;
    private final boolean autoRename;
    private volatile RequestCallBack<T> callBack;
    private volatile State state = State.WAITING;
    private volatile boolean cancelled;

    public HttpHandler(String url, String target, boolean autoResume, boolean autoRename, RequestCallBack<T> callBack) {
        this.url = url;
        this.target = target;
        this.autoResume = autoResume;
        this.autoRename = autoRename;
        this.callBack = callBack;
    }

    public State getState() {
        return state;
    }

    public RequestCallBack<T> getRequestCallBack() {
        return callBack;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Stops the download; the part already written stays, so a later autoResume goes on from it. */
    public void cancel() {
        cancelled = true;
        if (state == State.WAITING) {
            finishCancelled();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (cancelled) {
            return;
        }
        state = State.STARTED;
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onStart();
                }
            }
        });
        HttpURLConnection connection = null;
        try {
            File file = new File(target);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            long existing = autoResume && file.exists() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (existing > 0) {
                connection.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            final int code = connection.getResponseCode();
            if (code >= 300) {
                fail(new HttpException(code, connection.getResponseMessage()), connection.getResponseMessage());
                return;
            }
            boolean append = existing > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            long length = connection.getContentLengthLong();
            final long total = length < 0 ? -1 : length + (append ? existing : 0);
            long current = append ? existing : 0;
            long lastReport = 0;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled) {
                        finishCancelled();
                        return;
                    }
                    out.write(buffer, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    // Progress goes out at most every 200 ms, whatever the callback asks for. In
                    // xUtils the interval comes from the callback's rate, which is one second by
                    // default.
                    if (now - lastReport > 200) {
                        lastReport = now;
                        reportLoading(total, current);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            reportLoading(total, current);
            File result = file;
            if (autoRename) {
                String disposition = connection.getHeaderField("Content-Disposition");
                Matcher matcher = disposition == null ? null : FILE_NAME.matcher(disposition);
                if (matcher != null && matcher.find()) {
                    File renamed = new File(file.getParentFile(), new File(matcher.group(1)).getName());
                    if (file.renameTo(renamed)) {
                        result = renamed;
                    }
                }
            }
            final ResponseInfo<T> info = new ResponseInfo<>((T) result, code);
            state = State.SUCCESS;
            post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onSuccess(info);
                    }
                }
            });
        } catch (IOException e) {
            fail(new HttpException(e), e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void reportLoading(final long total, final long current) {
        state = State.LOADING;
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onLoading(total, current, false);
                }
            }
        });
    }

    private void fail(final HttpException error, final String msg) {
        state = State.FAILURE;
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onFailure(error, msg);
                }
            }
        });
    }

    private void finishCancelled() {
        state = State.CANCELLED;
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onCancelled();
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
