// Stand-in for xUtils 2 (com.lidroid.xutils) HttpUtils: downloads a URL into a file on a small
// worker pool (see HttpHandler).
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpUtils {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "xutils");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Starts downloading url to target. autoResume goes on from a partly written target with a
     * Range request; autoRename renames the finished file after the server's Content-Disposition.
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callBack) {
        HttpHandler<File> handler = new HttpHandler<>(url, target, autoResume, autoRename, callBack);
        EXECUTOR.execute(handler);
        return handler;
    }
}
