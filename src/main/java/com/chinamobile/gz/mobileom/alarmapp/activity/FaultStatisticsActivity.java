/*
 * Shows real-time alarm statistics in one of two stacked fragments, a path view (index 0) and a
 * chart (index 1), picked by a radio group. onCreate copies a bundled SQLite asset into the app's
 * databases directory once, shows fragment 0, then loads a list of InitialData entries in the
 * background. On success the first entry becomes the selection, its type is stored in type, and a
 * second request loads statistics for that type. Those statistics and the selected entry's next
 * list go to whichever fragment isPath points at. The radio listener and the popup grid both
 * change shared fields (type, isPath, mSeledIndex) before redrawing or reloading, and one
 * SweetAlertDialog serves as the progress indicator for every request.
 */
package com.chinamobile.gz.mobileom.alarmapp.activity;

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
import com.chinamobile.gz.mobileom.alarmapp.ChartFragment1;
import com.chinamobile.gz.mobileom.alarmapp.PathFragment1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FaultStatisticsActivity extends FragmentActivity {
    private ImageView img_back;
    private TextView tv_title;
    private TextView index_name;
    private RadioGroup rg_faultstatistics;
    private List<Fragment> fragments;
    /**
     * Position in initialDataList that the popup grid highlights; it starts at 0 to match the
     * first entry that download() selects.
     */
    private int mSeledIndex = 0;
    private RelativeLayout relativelayout;
    private PopupWindow mPullDownMenuWindow;
    private RelativeLayout rl_index;
    private SharedPreferences sharePerferences;
    private List<InitialData> initialDataList;
    /**
     * Set from the selected InitialData; download1 sends it as the request type and the radio
     * listener uses it to find the matching next list.
     */
    private String type;// 标识每一个图表
    /**
     * Latest successful statistics response; it stays null until the first load succeeds, which
     * changePathAndChart checks before drawing.
     */
    private GetAlarmStaticsResponse mGetAlarmStaticsResponse;
    private SweetAlertDialog mSweetAlert;
    /**
     * True when the path fragment (index 0) is the drawing target, false for the chart fragment
     * (index 1).
     */
    private Boolean isPath = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boco_activity_faultstatistics);
        tv_title = (TextView)findViewById(R.id.titlebar_title);
        tv_title.setText("实时告警");
        img_back = (ImageView)findViewById(R.id.titlebar_back);
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        rg_faultstatistics = (RadioGroup)findViewById(R.id.rg_faultstatistics);
        relativelayout = (RelativeLayout)findViewById(R.id.relativelayout);
        rl_index = (RelativeLayout)findViewById(R.id.rl_index);
        index_name = (TextView)findViewById(R.id.index_name);
        fragments = new ArrayList<>();
        fragments.add(new PathFragment1());
        fragments.add(new ChartFragment1());
        rg_faultstatistics.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Rebuilds the next list from the entry whose type equals the current selection;
                // if several entries match, the last one wins, and it stays null when the list
                // isn't loaded or nothing matches.
                List<InitialData> nextList = null;
                if (initialDataList != null) {
                    for (int i=0;i<initialDataList.size();i++){
                        if (initialDataList.get(i).getType().equals(type)){
                            nextList = initialDataList.get(i).getNextList();
                        }
                    }
                }
                // Each case shows the new fragment and sets isPath before redrawing, so
                // changePathAndChart draws into the fragment that just became visible.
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
                    default:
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
       // Runs on the main thread before any fragment is shown or data is requested;
       // changeFragment(0) adds both fragments, so the casts in changePathAndChart later find them
       // attached.
       initCheckDBFile();
        changeFragment(0);
        download();
    }

    private void initCheckDBFile() {
        // The "issqllite" flag is set only after a complete copy, so a failed copy is tried again
        // on the next launch; any exception is swallowed here.
        sharePerferences = getSharedPreferences("shear", MODE_PRIVATE);
        if (!sharePerferences.getBoolean("issqllite", false)) {
            try {
                CheckDBFile();
            } catch (Exception e) {
            }
        }
    }

    private void CheckDBFile() throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            // The destination is the fixed data directory of the com.chinamobile.gz.mobileom
            // package; the databases folder is created if it is missing.
            File file = new File("/data/data/" + "com.chinamobile.gz.mobileom"
                    + "/databases/");
            if (!file.exists()) {
                file.mkdirs();
            }
            is = getBaseContext().getAssets().open("UnicomDB.sqlite");
            os = new FileOutputStream("/data/data/"
                    + "com.chinamobile.gz.mobileom"
                    + "/databases/UnicomDB.sqlite");

            // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            // Both streams are flushed and closed before the flag is written, so the flag means
            // the file is complete; the finally block closes them again so they are released even
            // if the copy throws.
            os.flush();
            os.close();
            is.close();
            SharedPreferences.Editor editor = sharePerferences.edit();
            editor.putBoolean("issqllite", true);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after logging; initCheckDBFile catches it and ignores it, leaving the flag
            // false.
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
     *
     * @param number
     * 0点击的是地图，1点击的是图标
     */
    private void changeFragment(int number) {
        FragmentManager mFragmentManager;
        FragmentTransaction transaction;
        mFragmentManager = getSupportFragmentManager();
        transaction = mFragmentManager.beginTransaction();
        // The first call adds every fragment into R.id.framelayout in one transaction; later calls
        // skip this, so switching tabs only shows and hides and keeps each fragment's state.
        for (int i = 0; i < fragments.size(); i++) {
            if (!fragments.get(i).isAdded()) {
                transaction.add(R.id.framelayout, fragments.get(i));
            }
        }
        // Exactly one fragment is shown: for example, number 1 shows the chart and hides the path
        // fragment.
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
        // The popup and its adapter are rebuilt each time it opens, so the grid always reflects
        // the current initialDataList and mSeledIndex.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_index_popwindow, null);
        GridView gridview =
                (GridView) view.findViewById(R.id.gridview_index);
        gridview.setAdapter(new GridViewAdapter());
        mPullDownMenuWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPullDownMenuWindow.setFocusable(true);
        // A focusable popup with a transparent background drawable is dismissed by taps outside
        // it; it drops down below relativelayout.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mPullDownMenuWindow.setBackgroundDrawable(dw);
        mPullDownMenuWindow.showAsDropDown(relativelayout);

    }

    private class GridViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The grid is empty until download() has stored a list.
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

        /**
         * Writes the activity-wide index and redraws the grid so the highlight moves to the tapped
         * cell.
         */
        public void setSeled(int index) {
            mSeledIndex = index;
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused.
            View view = LayoutInflater.from(FaultStatisticsActivity.this).
                    inflate(R.layout.layout_index_popwindow_item, parent, false);
            TextView tv_index_name = (TextView) view.findViewById(R.id.index_name);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.linear_index);

            // The selected cell gets the checked shape with white text; every other cell gets the
            // default shape with grey text.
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
                    // Order matters: type must be set before download1 runs, because its
                    // background request reads the type field, not a parameter.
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

    private void download() {
        // Runs once from onCreate; progresssbar shows the dialog on the UI thread before the
        // request starts.
        new AsyncTask<Void, String, GetInitialDataResponse>() {
            @Override
            protected void onPreExecute() {
                progresssbar();
            }

            @Override
            protected GetInitialDataResponse doInBackground(Void... arg0) {
                // A blank response is created first so a failure has an object to mark and return;
                // on success the service result replaces it.
                GetInitialDataResponse Response = new GetInitialDataResponse();
                CommMsgRequest request = new CommMsgRequest();
                try {
                    ServiceUtils.initClient();
                    Response = ServiceUtils.getBO(IGuizhouAlarmService.class).getInitialData(request);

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
            protected void onPostExecute(GetInitialDataResponse result) {
                // The dialog is dismissed whatever the outcome; on failure initialDataList stays
                // as it was and nothing else changes.
                mSweetAlert.dismiss();
                if (result.getServiceFlag()) {
                    initialDataList = result.getDataList();
                    // The first entry becomes the default selection, matching the initial
                    // mSeledIndex of 0, and its next list is passed on for drawing once the
                    // statistics arrive.
                    index_name.setText(initialDataList.get(0).getName());
                    type = initialDataList.get(0).getType();
                    download1(initialDataList.get(0).getNextList());
                }
            }
        }.execute();
    }

    /**
     * nextList is captured when the task is created and passed straight to changePathAndChart,
     * while type is read only when the background work runs.
     */
    private void download1(final List<InitialData> nextList) {
        new AsyncTask<Void, String, GetAlarmStaticsResponse>() {
            @Override
            protected void onPreExecute() {
                progresssbar();
            }

            @Override
            protected GetAlarmStaticsResponse doInBackground(Void... arg0) {
                GetAlarmStaticsResponse Response = new GetAlarmStaticsResponse();
                GetAlarmStaticsRequest request = new GetAlarmStaticsRequest();
                // Reads the shared type field on the worker thread at execution time.
                request.setType(type);
                try {
                    ServiceUtils.initClient();
                    Response = ServiceUtils.getBO(IGuizhouAlarmService.class).getGeneralAlarmStatics(request);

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
                    // Only a successful response replaces the cached one; a failed reload keeps
                    // the previous statistics on screen.
                    mGetAlarmStaticsResponse = result;
                    changePathAndChart(nextList);
                }
            }
        }.execute();
    }

    /**
     * Sends the cached statistics to the fragment selected by isPath; the path fragment gets the
     * whole response plus the header label, and the chart gets only the data map.
     */
    private void changePathAndChart(List<InitialData> nextList) {
        // nothing to show until the statistics have been loaded
        if (mGetAlarmStaticsResponse == null) {
            return;
        }
        Map<String, GeneralAlarm> map = mGetAlarmStaticsResponse.getDataMap();//告警统计
        if (isPath){
            PathFragment1 pathFragment1 = (PathFragment1) fragments.get(0);
            // The current header text is passed so the path fragment can label what it shows.
            pathFragment1.setColorPathMap(type, mGetAlarmStaticsResponse,nextList,index_name.getText().toString());
        }else {
            ChartFragment1 chartFragment1 = (ChartFragment1) fragments.get(1);
            chartFragment1.show(type,map,nextList);
        }
    }

    /**
     * 进度条
     */
    private void progresssbar() {
        // One dialog is reused across all loads: it is created on first use, and later reset to
        // the progress type in case it was changed.
        if (mSweetAlert == null) {
            mSweetAlert = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        } else {
            mSweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        }
        mSweetAlert.setTitleText("正在加载...");
        mSweetAlert.setContentText(null);
        mSweetAlert.setCancelable(false);
        mSweetAlert.setmCustomProgressDrawableId(R.drawable.boco_animation_mobileprogress);
        // The dialog is shown only while the activity isn't finishing and only if it isn't already
        // visible, so back-to-back loads don't show it twice.
        if (!isFinishing()){
            if (mSweetAlert != null && !mSweetAlert.isShowing()) {
                mSweetAlert.show();
            }
        }
    }
}
