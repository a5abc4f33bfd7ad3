/*
 * Shows a pull-to-refresh list of InstallInfo rows read from the local download database. The list
 * reloads on create, on every pull and whenever APKDataChanger notifies its observers. Each load
 * is a RequestUninstallAppListTask run on a single-thread executor: onPreExecute sets isRequesting
 * on the UI thread, doInBackground queries rows whose type is not "0", and onPostExecute either
 * swaps the rows into the list shared with the adapter or hides the list behind an error view.
 * isRequesting is what stops a second load from starting while one is pending. Tapping a row opens
 * ShowHtml.
 */
package com.welrarix.apphall.guangxi.mix.apps.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKDataChanger;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKWatcher;
import com.welrarix.apphall.guangxi.mix.apps.manager.adapter.MyNewsListAdapter;
import com.welrarix.apphall.guangxi.mix.apps.xutils.download.InstallInfo;
import com.welrarix.apphall.guangxi.mix.home.BaseActivity;
import com.welrarix.apphall.guangxi.mix.util.DownLoadUtil;
import com.welrarix.commonui.pullandloadmorelistview.view.PullAndLoadMoreListView;
import com.chinamobile.gz.mobileom.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyNewsManager extends BaseActivity {
    private PullAndLoadMoreListView plv = null;
    private Intent intent = null;
    /**
     * Handed to the adapter in onCreate and then cleared and refilled in place, never reassigned,
     * so the adapter always sees the same instance.
     */
    private List<InstallInfo> recAppList = null;
    /**
     * Most recently started load; onDestroy and the back key cancel it while it is unfinished.
     */
    private RequestUninstallAppListTask rualt = null;
    private MyNewsListAdapter recAppListAdapter = null;
    private DbUtils dbUtils = null;
    /**
     * Written only in onPreExecute and onPostExecute, both on the UI thread, where the watcher and
     * refresh listener also read it.
     */
    private boolean isRequesting = false;

    private ProgressActivity progressActivity = null;
    private Drawable errorDrawable = null;
    /**
     * Static, so every instance of this screen shares one worker thread and their loads run one
     * after another.
     */
    private static ExecutorService exec = Executors.newSingleThreadExecutor();
    private Activity mContext = MyNewsManager.this;

    /**
     * Skips the reload while a load is pending, so a burst of change notifications during one
     * query starts no extra tasks.
     */
    private APKWatcher apkwatcher = new APKWatcher() {
        @Override
        public void ontifyDownloadDataChange() {
            if (!isRequesting) {
                rualt = new RequestUninstallAppListTask();
                rualt.executeOnExecutor(exec);
            }
        }

    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_mynews_main);

        // Must stay paired with deleteObserver in onDestroy, or the singleton keeps a reference to
        // the dead activity and keeps calling it.
        APKDataChanger.getInstance().addObserver(apkwatcher);

        dbUtils = DownLoadUtil.createDbUtilsForCall(mContext, 0);

        LayoutInflater inflater = getLayoutInflater();

        plv = (PullAndLoadMoreListView) findViewById(R.id.appcenter_listmain);
        TextView title = (TextView) findViewById(R.id.appcenter_ab_title);
        title.setText(getString(R.string.mynews));
        Button cancel_btn = (Button) findViewById(R.id.appcenter_cancel_btn);


//      获取
        progressActivity = (ProgressActivity) findViewById(com.welrarix.util.R.id.progress);
        plv.setVisibility(View.VISIBLE);
        progressActivity.setVisibility(View.GONE);

//      获取
        errorDrawable = ContextCompat.getDrawable(this, R.drawable.error_server);


        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.finish();
            }
        });

        recAppList = new ArrayList<InstallInfo>();
        recAppListAdapter = new MyNewsListAdapter(mContext, inflater, recAppList);
        plv.setAdapter(recAppListAdapter);

        plv.setOnRefreshListener(new PullAndLoadMoreListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //如果不在请求中
                if (!isRequesting) {
                    rualt = new RequestUninstallAppListTask();
                    rualt.executeOnExecutor(exec);
                }
            }
        });
        plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InstallInfo info = (InstallInfo) parent.getAdapter().getItem(position);
                // Every row opens the same ShowHtml screen with an Intent that carries no extras.
                intent = new Intent(mContext, ShowHtml.class);
                startActivity(intent);
            }
        });

        plv.setAutoLoadMore(false);
        plv.setCanLoadMore(false);

        // Triggers the first load through the same refresh path a user pull takes.
        plv.pull2RefreshManually();
    }


    @Override
    public void onDestroy() {
        APKDataChanger.getInstance().deleteObserver(apkwatcher);
        // cancel(true) may interrupt the worker thread, and a cancelled AsyncTask skips
        // onPostExecute, so no views are touched after destroy.
        if (rualt != null && rualt.getStatus() != AsyncTask.Status.FINISHED) {
            rualt.cancel(true);
        }
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && rualt != null
                && rualt.getStatus() != AsyncTask.Status.FINISHED) {
            //返回取消
            rualt.cancel(true);
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("MainActivity", "onRestart");
    }

    /*
     * 更新未安装程序
     * 由于软件安装是本地数据库，所以不需要post请求获取信息
     */
    private class RequestUninstallAppListTask extends AsyncTask<Void, Void, List<InstallInfo>> {

        @Override
        protected void onPreExecute() {
            // executeOnExecutor runs this synchronously on the calling thread, so the flag is
            // already set before the query is queued.
            isRequesting = true;

            progressActivity.setVisibility(View.GONE);
            plv.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<InstallInfo> doInBackground(Void... params) {
            // A task cancelled while still waiting behind another on the single thread returns
            // here without touching the database.
            if (isCancelled())
                return null;
            //执行
            List<InstallInfo> dl = null;
            try {
                dl = dbUtils.findAll(Selector.from(InstallInfo.class)
                        .where("type", "!=", "0"));
            } catch (DbException e) {
                // The failure is only logged; dl stays null, so the screen shows the same
                // empty-data view as a query with no rows.
                e.printStackTrace();
            }
            return dl;
        }


        @Override
        protected void onPostExecute(List<InstallInfo> result) {
            isRequesting = false;
            // Example: three matching rows replace whatever the list held and the list stays
            // visible; zero rows or null clear the list and switch to the error view.
            if (result != null && result.size() > 0) {
                recAppList.clear();
                recAppList.addAll(result);
                recAppListAdapter.notifyDataSetChanged();
            } else {
                //清空list操作
                recAppList.clear();
                recAppListAdapter.notifyDataSetChanged();

                // Leaves the views alone once the activity is finishing, for example after the
                // cancel button was pressed during the query.
                if (!mContext.isFinishing()) {
                    progressActivity.setVisibility(View.VISIBLE);
                    plv.setVisibility(View.GONE);
                    progressActivity.showError(errorDrawable, "\u63d0\u793a", "\u6682\u65f6\u6ca1\u6709\u6570\u636e", "\u5237\u65b0\u8bd5\u8bd5",
                            errorClickListener);
                }
            }
            // Reached in both branches, so the pull header is reset after every load that gets
            // this far.
            plv.onRefreshComplete();
        }

    }


    /**
     * Retry uses the same manual refresh call as the first load, so it still passes through the
     * isRequesting check.
     */
    private View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            plv.pull2RefreshManually();
        }
    };
}
