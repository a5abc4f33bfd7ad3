/*
 * Lists InstallInfo records from the local download database in a pull-to-refresh list. The list
 * reloads on create, on each pull, on a retry from the error view and whenever APKDataChanger
 * notifies its observers. All reloads go through RequestUninstallAppListTask on a static
 * single-thread executor. isRequesting is set in onPreExecute and cleared in onPostExecute, and it
 * keeps a new task from starting while one is pending. Results replace the contents of recAppList
 * in place for the adapter to show; an empty or failed query hides the list and shows an error
 * view with a retry button.
 */
package com.welrarix.apphall.guangxi.mix.apps.manager;

import android.app.Activity;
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
import com.welrarix.apphall.guangxi.mix.apps.manager.adapter.APPUninstallListAdapter;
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

/**
 * app卸载提示的类
 *
 */
public class UninstallManager extends BaseActivity {
    // 上下拉控件
    private PullAndLoadMoreListView plv = null;
    // 未安装数据列表
    private List<InstallInfo> recAppList = null;
    // 加载task
    private RequestUninstallAppListTask rualt = null;

    // 未安装应用适配器
    private APPUninstallListAdapter recAppListAdapter = null;
    // 未安装应用信息类（数据库类）
    private DbUtils dbUtils = null;
    // 是否在加载中
    private boolean isRequesting = false;

    /**
     * Shares the screen with plv; the code keeps exactly one of the two visible and shows this one
     * only when a load finds no rows.
     */
    private ProgressActivity progressActivity = null;
    // 错误提示图标
    private Drawable errorDrawable = null;
    // 更新数据的线程池
    private static ExecutorService exec = Executors.newSingleThreadExecutor();
    // UninstallManager的上下文Activity
    private Activity mContext = UninstallManager.this;

    private APKWatcher apkwatcher = new APKWatcher() {
        @Override
        public void ontifyDownloadDataChange() {
            // 数据处于未加载状态时候，可以更新数据
            if (!isRequesting) {
                rualt = new RequestUninstallAppListTask();
                // executeOnExecutor runs onPreExecute right away on this thread, so isRequesting
                // is already true when the next notification arrives.
                rualt.executeOnExecutor(exec);
            }
        }

    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_uninstall_list_main);
        // 注册观察者
        APKDataChanger.getInstance().addObserver(apkwatcher);
        // Created once per activity and then used from the worker thread in doInBackground.
        dbUtils = DownLoadUtil.createDbUtilsForCall(mContext, 0);

        LayoutInflater inflater = getLayoutInflater();

        plv = (PullAndLoadMoreListView) findViewById(R.id.appcenter_listmain);
        TextView title = (TextView) findViewById(R.id.appcenter_ab_title);
        title.setText(getString(R.string.app_uninstall_title));
        Button cancel_btn = (Button) findViewById(R.id.appcenter_cancel_btn);


        // 获取加载类
        progressActivity = (ProgressActivity) findViewById(com.welrarix.util.R.id.progress);
        // 列表设为显示
        plv.setVisibility(View.VISIBLE);
        // 进度视图设为隐藏
        progressActivity.setVisibility(View.GONE);

        // 错误提示图标
        errorDrawable = ContextCompat.getDrawable(this, R.drawable.error_server);

        // 返回按钮事件监听
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.finish();
            }
        });

        recAppList = new ArrayList<InstallInfo>();
        // The adapter holds recAppList itself, so the task must refill that list rather than
        // assign a new one.
        recAppListAdapter = new APPUninstallListAdapter(mContext, inflater, recAppList);
        plv.setAdapter(recAppListAdapter);

        // 下拉刷新监听
        plv.setOnRefreshListener(new PullAndLoadMoreListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //如果不在请求中
                if (!isRequesting) {
                    // If a load is pending, the pull starts nothing and that load's onPostExecute
                    // ends the refresh.
                    rualt = new RequestUninstallAppListTask();
                    rualt.executeOnExecutor(exec);
                }
            }
        });
        plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // 是否可以下载更多数据
        plv.setAutoLoadMore(false);
        // With load-more off, every refresh reloads the full query result and nothing is appended.
        plv.setCanLoadMore(false);

        // 上下拉控件刷新
        plv.pull2RefreshManually();
    }


    @Override
    public void onDestroy() {
        // 注销观察者
        APKDataChanger.getInstance().deleteObserver(apkwatcher);
        // 任务未结束时取消
        if (rualt != null && rualt.getStatus() != AsyncTask.Status.FINISHED) {
            // cancel(true) may interrupt the worker thread, and a cancelled AsyncTask does not
            // call onPostExecute, so the views are not updated after destroy.
            rualt.cancel(true);
        }
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Cancels before the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && rualt != null && rualt.getStatus() != AsyncTask.Status.FINISHED) {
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
            // Runs on the UI thread before the task is queued, which is what lets the watcher and
            // the refresh listener rely on the flag.
            isRequesting = true;

            progressActivity.setVisibility(View.GONE);
            plv.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<InstallInfo> doInBackground(Void... params) {
            // A task cancelled while still queued on the single worker thread ends here without
            // querying.
            if (isCancelled())
                return null;
            //执行
            List<InstallInfo> dl = null;
            try {
                // Selects every InstallInfo row whose type column is not "0"; nothing else
                // filters, orders or pages the rows.
                dl = dbUtils.findAll(Selector.from(InstallInfo.class)
                        .where("type", "!=", "0"));
            } catch (DbException e) {
                // The failure is only logged; null reaches onPostExecute and gives the same
                // empty-data view as zero rows.
                e.printStackTrace();
            }
            return dl;
        }


        @Override
        protected void onPostExecute(List<InstallInfo> result) {
            // Example: five rows from the query replace the list and the list stays shown; null or
            // zero rows clear the list and, unless the activity is finishing, show the error view.
            isRequesting = false;
            // 判断有数据的情况
            if (result != null && result.size() > 0) {
                // 将数据清空
                recAppList.clear();
                // 将所有新返回的数据重新put进入
                recAppList.addAll(result);
                // 通知数据更新
                recAppListAdapter.notifyDataSetChanged();
            } else {
                //清空list操作
                recAppList.clear();
                // 通知数据更新
                recAppListAdapter.notifyDataSetChanged();

                // 界面也存在的情况下
                if (!mContext.isFinishing()) {
                    // 进度视图设置为显示
                    progressActivity.setVisibility(View.VISIBLE);
                    // 列表设置为隐藏
                    plv.setVisibility(View.GONE);
                    // 显示没有数据内容
                    progressActivity.showError(errorDrawable, "\u63d0\u793a", "\u6682\u65f6\u6ca1\u6709\u6570\u636e", "\u5237\u65b0\u8bd5\u8bd5",
                            errorClickListener);
                }
            }
            // 上拉下拉布局刷新完成
            plv.onRefreshComplete();
        }

    }

    // 刷新点击监听
    private View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry uses the same manual refresh call as the first load in onCreate, so it obeys
            // the same isRequesting check.
            plv.pull2RefreshManually();
        }
    };
}
