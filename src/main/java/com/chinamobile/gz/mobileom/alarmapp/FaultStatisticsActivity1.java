/*
 * Shows real-time alarm statistics in one of two stacked fragments: a path view at index 0 and a
 * chart view at index 1, switched by a radio group. On creation it copies a bundled SQLite
 * database into the app's databases folder unless a preference flag says that is already done,
 * shows the path fragment, and starts loading the initial data list. Loading chains two background
 * requests: download fetches the entries, the first entry's type becomes current, and download1
 * fetches statistics for that type. changePathAndChart then hands the cached statistics to
 * whichever fragment isPath selects. Picking another entry in the popup grid sets type and repeats
 * only the second request.
 */
package com.chinamobile.gz.mobileom.alarmapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.GeneralAlarm;
import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmStaticsRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmStaticsResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetInitialDataResponse;
import com.welrarix.bmdp.alarmIntegration.entity.InitialData;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 实时告警一级页面
 *
 */
public class FaultStatisticsActivity1 extends FragmentActivity {
    /**
     * 返回
     */
    private ImageView img_back;
    private RadioGroup rg_faultstatistics;
    private RelativeLayout relativelayout;
    private RelativeLayout rl_index;
    private TextView tv_title, index_name;
    private SweetAlertDialog mSweetAlert;
    private SharedPreferences sharePerferences;
    private PopupWindow mPullDownMenuWindow;
    /**
     * Index of the highlighted row in the popup grid; it lives on the activity because the popup
     * and its adapter are rebuilt on every opening.
     */
    private int mSeledIndex = 0;

    /**
     * Position matters: changePathAndChart casts index 0 to PathFragment1 and index 1 to
     * ChartFragment1.
     */
    private List<Fragment> fragments;
    /**
     * Type key of the currently chosen entry; download1 sends it as the request type and the radio
     * listener uses it to look up that entry's children.
     */
    private String type;
    /**
     * True while the path fragment is shown; it decides which fragment changePathAndChart feeds.
     */
    private Boolean isPath = true;
    /**
     * Null until the first successful statistics request, so changePathAndChart does nothing
     * before then; a failed request keeps the previous value.
     */
    private GetAlarmStaticsResponse mGetAlarmStaticsResponse;
    /**
     * Null until download succeeds; the grid then shows zero rows and the radio lookup finds
     * nothing.
     */
    private List<InitialData> initialDataList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boco_activity_faultstatistics);

        tv_title = (TextView) findViewById(R.id.titlebar_title);
        tv_title.setText("实时告警");
        img_back = (ImageView) findViewById(R.id.titlebar_back);
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rg_faultstatistics = (RadioGroup) findViewById(R.id.rg_faultstatistics);
        relativelayout = (RelativeLayout) findViewById(R.id.relativelayout);
        rl_index = (RelativeLayout) findViewById(R.id.rl_index);
        index_name = (TextView) findViewById(R.id.index_name);
        fragments = new ArrayList<Fragment>();
        fragments.add(new PathFragment1());
        fragments.add(new ChartFragment1());
        rg_faultstatistics.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Finds the children of the entry whose type matches the current one; if several
                // match, the last wins, and with no match or no list nextList stays null.
                List<InitialData> nextList = null;
                for (int i = 0; initialDataList != null && i < initialDataList.size(); i++) {
                    if (initialDataList.get(i).getType().equals(type)) {
                        nextList = initialDataList.get(i).getNextList();
                    }
                }
                // Switching views only re-renders the cached response without a new request;
                // isPath must be set before changePathAndChart so the right fragment is fed.
                switch (checkedId) {
                    case R.id.rb_map:
                        changeFragment(0);
                        isPath = true;
                        changePathAndChart(nextList);
                        break;
                    case R.id.rb_histogram:
                        changeFragment(1);
                        isPath = false;
                        changePathAndChart(nextList);
                        break;
                }
            }
        });

        rl_index.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopwindow();
            }
        });
        // The database copy runs synchronously on the main thread before the fragments are
        // attached and the network load begins.
        initCheckDBFile();
        changeFragment(0);
        download();
    }

    private void initCheckDBFile() {
        sharePerferences = getSharedPreferences("shear", Context.MODE_PRIVATE);
        // The flag is written only after a complete copy, so a copy that throws is retried on the
        // next launch.
        if (!sharePerferences.getBoolean("issqllite", false)) {
            try {
                // Any failure is dropped here so the screen still opens without the copied
                // database.
                CheckDBFile();
            } catch (Exception e) {
            }

        }
    }

    private void CheckDBFile() throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            // Open your local db as the input stream
            // 判断文件目录是否存在
            File f = new File("/data/data/com.chinamobile.gz.mobileom/databases/");
            if (!f.exists()) {
                f.mkdirs();
            }
            // 自己拷贝sqlite数据库
            is = getBaseContext().getAssets().open("UnicomDB.sqlite");
            os = new FileOutputStream("/data/data/com.chinamobile.gz" +
                    ".mobileom/databases/UnicomDB.sqlite");

            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.flush();
            os.close();
            is.close();
            // Marks the copy as done; commit writes the preference synchronously.
            SharedPreferences.Editor editor = sharePerferences.edit();
            editor.putBoolean("issqllite", true);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after logging; the finally block below still closes whichever streams were
            // opened.
            throw e;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Adds any fragment not yet attached to the frame layout, then shows only the one at number
     * and hides the rest in the same transaction. For example, number 1 shows the chart and hides
     * the path view, and both stay attached so their state survives switching.
     */
    private void changeFragment(int number) {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (!fragments.get(i).isAdded()) {
                transaction.add(R.id.framelayout, fragments.get(i));
            }
        }

        for (int i = 0; i < fragments.size(); i++) {
            if (number == i) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
    }

    private void showPopwindow() {
        // A new view and adapter are built on each opening; the highlight comes from mSeledIndex.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_index_popwindow, null);
        GridView gridview = (GridView) view.findViewById(R.id.gridview_index);

        gridview.setAdapter(new GridViewAdapter());

        mPullDownMenuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key and touch focus; the drawable has all color bits zero,
        // so it draws nothing behind the grid.
        mPullDownMenuWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mPullDownMenuWindow.setBackgroundDrawable(dw);
        // Drops down below the layout that holds the title area.
        mPullDownMenuWindow.showAsDropDown(relativelayout);
    }

    /**
     * Rows read initialDataList directly by position; getItem returns null and getItemId returns 0
     * for every position.
     */
    private class GridViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return initialDataList == null ? 0 : initialDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void setSeled(int index) {
            mSeledIndex = index;
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(FaultStatisticsActivity1.this).inflate(R.layout.layout_index_popwindow_item, parent, false);

            TextView tv_index_name = (TextView) view.findViewById(R.id.index_name);

            LinearLayout layout = (LinearLayout) view.findViewById(R.id.linear_index);
            // The selected row uses the checked shape with white text; every other row uses the
            // default shape with gray text.
            if (mSeledIndex == position) {
                tv_index_name.setBackgroundResource(R.drawable.boco_shape_index_check);
                tv_index_name.setTextColor(0xffffffff);
            } else {
                tv_index_name.setBackgroundResource(R.drawable.boco_shape_index_default);
                tv_index_name.setTextColor(0xff5b5b5b);
            }

            tv_index_name.setText(initialDataList.get(position).getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets type before download1 because its background step reads the field when
                    // it runs; a later pick made before that point would win.
                    setSeled(position);
                    type = initialDataList.get(position).getType();
                    download1(initialDataList.get(position).getNextList());
                    index_name.setText(initialDataList.get(position).getName());
                    mPullDownMenuWindow.dismiss();
                }
            });

            return view;
        }
    }

    /**
     * First request of the chain: fetches the entry list and, on success, passes the first entry's
     * children to download1.
     */
    private void download() {
        new AsyncTask<Void, String, GetInitialDataResponse>() {

            @Override
            protected void onPreExecute() {
                progresssbar();
            }

            @Override
            protected GetInitialDataResponse doInBackground(Void... params) {

                GetInitialDataResponse Response = new GetInitialDataResponse();
                CommMsgRequest request = new CommMsgRequest();
                try {
                    // The client is initialised again before each call.
                    ServiceUtils.initClient();
                    Response = ServiceUtils.getBO(IGuizhouAlarmService.class)
                            .getInitialData(request);

                } catch (UndeclaredThrowableException ex) {
                    // The cause's message chooses the failure text: the two recognised messages
                    // are copied as they are, and anything else, including a null message that
                    // String.valueOf turns into "null", becomes the generic network message. Every
                    // failure sets the service flag to false.
                    String message = String.valueOf(ex.getCause().getMessage());
                    if (message.equals("连接超时")) {
                        Response.setServiceFlag(false);
                        Response.setServiceMessage("连接超时");
                    } else if (message.equals("服务器异常")) {
                        Response.setServiceFlag(false);
                        Response.setServiceMessage("服务器异常");
                    } else {
                        Response.setServiceFlag(false);
                        Response.setServiceMessage("网络异常");
                    }
                } catch (Exception e) {
                    Response.setServiceFlag(false);
                    Response.setServiceMessage("网络异常");
                }


                return Response;
            }

            @Override
            protected void onPostExecute(GetInitialDataResponse result) {
                mSweetAlert.dismiss();
                // On failure the dialog is closed and nothing else changes, so initialDataList
                // stays as it was.
                if (result.getServiceFlag()) {
                    initialDataList = result.getDataList();
                    // The first entry becomes the default: its name labels the selector, its type
                    // becomes current, and its children go to the statistics request.
                    index_name.setText(initialDataList.get(0).getName());
                    type = initialDataList.get(0).getType();
                    download1(initialDataList.get(0).getNextList());
                }
            }
        }.execute();
    }

    /**
     * nextList is captured when the request is made and handed to changePathAndChart afterwards,
     * but type is read only when the background step runs.
     */
    private void download1(final List<InitialData> nextList) {
        new AsyncTask<Void, String, GetAlarmStaticsResponse>() {

            @Override
            protected void onPreExecute() {
                progresssbar();
            }

            @Override
            protected GetAlarmStaticsResponse doInBackground(Void... params) {

                GetAlarmStaticsResponse Response = new GetAlarmStaticsResponse();
                GetAlarmStaticsRequest request = new GetAlarmStaticsRequest();
                request.setType(type);
                try {
                    ServiceUtils.initClient();
                    Response = ServiceUtils.getBO(IGuizhouAlarmService.class)
                            .getGeneralAlarmStatics(request);
                } catch (UndeclaredThrowableException ex) {
                    String message = String.valueOf(ex.getCause().getMessage());
                    if (message.equals("连接超时")) {
                        Response.setServiceFlag(false);
                        Response.setServiceMessage("连接超时");
                    } else if (message.equals("服务器异常")) {
                        Response.setServiceFlag(false);
                        Response.setServiceMessage("服务器异常");
                    } else {
                        Response.setServiceFlag(false);
                        Response.setServiceMessage("网络异常");
                    }
                } catch (Exception e) {
                    Response.setServiceFlag(false);
                    Response.setServiceMessage("网络异常");
                }
                return Response;
            }

            @Override
            protected void onPostExecute(GetAlarmStaticsResponse result) {
                mSweetAlert.dismiss();
                if (result.getServiceFlag()) {
                    // Only a successful response replaces the cache and refreshes the visible
                    // fragment.
                    mGetAlarmStaticsResponse = result;
                    changePathAndChart(nextList);
                }
            }
        }.execute();
    }

    /**
     * The path fragment receives the whole response and the current label text; the chart receives
     * only the data map. Both also receive type and nextList.
     */
    private void changePathAndChart(List<InitialData> nextList) {
        if (mGetAlarmStaticsResponse == null) {
            return;
        }
        Map<String, GeneralAlarm> map = mGetAlarmStaticsResponse.getDataMap();
        if (isPath) {
            PathFragment1 pathFragment1 = (PathFragment1) fragments.get(0);
            pathFragment1.setColorPathMap(type, mGetAlarmStaticsResponse, nextList, index_name.getText().toString());
        } else {
            ChartFragment1 chartFragment1 = (ChartFragment1) fragments.get(1);
            chartFragment1.show(type, map, nextList);
        }
    }

    /**
     * One dialog is reused for both requests and is shown only if the activity is not finishing
     * and it is not already showing; overlapping requests share it, and the first onPostExecute
     * closes it.
     */
    private void progresssbar() {
        if (mSweetAlert == null) {
            mSweetAlert = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        } else {
            mSweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        }

        mSweetAlert.setTitleText("正在加载...");
        mSweetAlert.setContentText(null);

        mSweetAlert.setCancelable(false);
        mSweetAlert.setmCustomProgressDrawableId(R.drawable
                .boco_animation_mobileprogress);
        if (!isFinishing()) {
            if (mSweetAlert != null && !mSweetAlert.isShowing()) {
                mSweetAlert.show();
            }
        }
    }
}
