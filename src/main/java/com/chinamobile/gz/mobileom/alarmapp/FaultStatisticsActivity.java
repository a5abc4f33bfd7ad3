/*
 * Hosts a screen that switches between two fragments, a path view and a chart view, using a radio
 * group, and offers a drop-down grid for picking an alarm category. On creation it wires the title
 * bar and listeners. It then copies a bundled SQLite asset into the app's database directory
 * unless a shared-preferences flag records an earlier successful copy. After that it shows the
 * first fragment and starts a background load. Picking a grid item stores that item's code in
 * Type, updates the header label and reloads, and setWireless also reloads. Each load shows one
 * reused progress dialog beforehand and dismisses it when the background call returns.
 */
package com.chinamobile.gz.mobileom.alarmapp;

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
import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmStaticsResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetInitialDataResponse;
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

public class FaultStatisticsActivity extends FragmentActivity {
    private RadioGroup rg_faultstatistics;
    private List<Fragment> fragments;
    private PopupWindow mPullDownMenuWindow;
    /**
     * Index of the highlighted grid entry. It is held by the activity rather than the adapter, so
     * a popup rebuilt later still highlights the last pick.
     */
    private int mSeledIndex = 0;
    private RelativeLayout relativelayout;
    private RelativeLayout rl_index;
    /**
     * True while the path fragment is showing and false for the chart fragment. Only the radio
     * listener sets it.
     */
    private boolean isPath = true;
    private TextView index_name;
    private ImageView img_back;
    private TextView tv_title;
    private GetAlarmStaticsResponse AlarmStaticsList;
    /**
     * Category code exposed by getType. The default "1" is the code at grid position 0, so it
     * starts in step with mSeledIndex.
     */
    private String Type = "1";
    private int wireless = 2;
    private SharedPreferences sharePerferences;
    private SweetAlertDialog mSweetAlert;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boco_activity_faultstatistics);
        tv_title = (TextView) findViewById(R.id.titlebar_title);
        tv_title.setText("实时告警");
        img_back =(ImageView)findViewById(R.id.titlebar_back);
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });


        rg_faultstatistics = (RadioGroup) this.findViewById(R.id.rg_faultstatistics);
        relativelayout = (RelativeLayout) findViewById(R.id.relativelayout);
        rl_index = (RelativeLayout) findViewById(R.id.rl_index);
        index_name = (TextView) findViewById(R.id.index_name);
        fragments = new ArrayList<Fragment>();
        // After re-creation the FragmentManager still holds the fragments that changeFragment
        // added under tags "0" and "1". Reusing them keeps a second instance from being added into
        // the same frame layout.
        Fragment restoredPath = getSupportFragmentManager().findFragmentByTag("0");
        Fragment restoredChart = getSupportFragmentManager().findFragmentByTag("1");
        fragments.add(restoredPath != null ? restoredPath : new PathFragment1());
        fragments.add(restoredChart != null ? restoredChart : new ChartFragment());
// 事件监听
        rg_faultstatistics.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Tab indexes must match the list order and tags: 0 is the path fragment and 1 is
                // the chart fragment.
                switch (checkedId) {
                    case R.id.rb_map:
                        changeFragment(0);
                        isPath = true;
                        break;
                    case R.id.rb_histogram:
                        changeFragment(1);
                        isPath = false;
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
        // The copy runs synchronously on the main thread, before the first fragment is added and
        // before the load starts.
        initCheckDBFile();
        changeFragment(0);
        download();
    }
    //获取key value
    private void initCheckDBFile() {
        sharePerferences = getSharedPreferences("shear", MODE_PRIVATE);
        // The flag is written only after a complete copy. If the copy throws, the flag stays false
        // and the copy is tried again on the next launch.
        boolean boo = sharePerferences.getBoolean("issqllite", false);
        if (!boo) {
            try {
                CheckDBFile();
            } catch (Exception ex) {

            }
        }
    }
    /**
     * Streams the asset into the databases directory in 1 KB chunks and overwrites any existing
     * file. An IOException is printed and rethrown, and initCheckDBFile catches it.
     */
    private void CheckDBFile() throws IOException {
        try {
            File f = new File(
                    "/data/data/com.chinamobile.gz.mobileom/databases/");
            if (!f.exists()) {
                // mkdirs also creates any missing parent directories of the path.
                f.mkdirs();
            }
            InputStream is = this.getBaseContext().getAssets()
                    .open("UnicomDB.sqlite");//获取数据库输入流
            try {
                OutputStream os = new FileOutputStream(
                        "/data/data/com.chinamobile.gz.mobileom/databases/UnicomDB.sqlite");
                try {
                    byte[] buffer = new byte[1024];
                    int length;
                    // read returns -1 at end of stream, so the loop stops there. A zero-length
                    // read would also end it.
                    while ((length = is.read(buffer)) > 0) {
                        os.write(buffer, 0, length);
                    }
                    os.flush();
                } finally {
                    // The nested finally blocks close the output stream and then the input stream,
                    // even when a write fails.
                    os.close();
                }
            } finally {
                is.close();
            }
            // 将sharePerferences的标志设置为true
            SharedPreferences.Editor editor = sharePerferences.edit();
            editor.putBoolean("issqllite", true);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }
    /**
     * Hides every fragment already added, then shows the target or adds it with its index as tag.
     * For example, the first changeFragment(1) hides fragment 0 and adds the chart as "1". A later
     * changeFragment(0) hides "1" and shows "0" without re-creating it. number must be 0 or 1.
     */
    private void changeFragment(int number) {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i).isAdded()) {
                transaction.hide(fragments.get(i));
            }
        }
        if (fragments.get(number).isAdded()) {
            transaction.show(fragments.get(number));
        } else {
            transaction.add(R.id.framelayout, fragments.get(number), String.valueOf(number));
        }
        transaction.commit();

    }
    private void showPopwindow() {
        // A new view, adapter and popup are built on every click. The highlight survives because
        // mSeledIndex lives in the activity.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_index_popwindow, null);
        GridView gridview = (GridView) view.findViewById(R.id.gridview_index);
        gridview.setAdapter(new GridViewAdapter());
        // The popup is full width and as tall as its content. It is anchored just below
        // relativelayout, with a transparent ColorDrawable(0) as background.
        mPullDownMenuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPullDownMenuWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0);
        mPullDownMenuWindow.setBackgroundDrawable(dw);
        mPullDownMenuWindow.showAsDropDown(relativelayout);

    }
    private class GridViewAdapter extends BaseAdapter {
        /**
         * name and type are parallel arrays, so the label at position i sends code type[i]. For
         * example, position 2 maps to "5". The codes are not consecutive, so the position cannot
         * stand in for the code.
         */
        private String[] name = {"实时基站退服", "实时停电", "实时小区退服", "实时高温", "线路中断"};
        private String[] type = {"1", "2", "5", "6", "7"};

        @Override
        public int getCount() {
            return name.length;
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
         * Moves the highlight by writing the activity's index and asking the grid to redraw.
         */
        public void setSeled(int index) {
            mSeledIndex = index;
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(FaultStatisticsActivity.this).inflate(R.layout.layout_index_popwindow_item, parent, false);
            TextView tv_index_name = (TextView) view.findViewById(R.id.index_name);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.linear_index);
            // Exactly one cell, the one at mSeledIndex, gets the checked shape and white text. All
            // others get the default shape and grey text.
            if (mSeledIndex == position) {
                tv_index_name.setBackgroundResource(R.drawable.boco_shape_index_check);
                tv_index_name.setTextColor(0xffffffff);
            } else {
                tv_index_name.setBackgroundResource(R.drawable.boco_shape_index_default);
                tv_index_name.setTextColor(0xff5b5b5b);
            }
            tv_index_name.setText(name[position]);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updates the selection, code and header label, starts a reload, then closes
                    // the popup.
                    setSeled(position);
                    Type = type[position];
                    index_name.setText(name[position]);
                    download();
                    mPullDownMenuWindow.dismiss();
                }
            });
            return view;

        }

    }
    /**
     * onPreExecute shows the dialog on the main thread. doInBackground calls the service with an
     * empty request. Any exception is turned into the pre-built response with the flag false and a
     * message, so onPostExecute always receives a non-null result.
     */
    public void download() {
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
                    ServiceUtils.initClient();
                    Response = ServiceUtils.getBO(IGuizhouAlarmService.class).getInitialData(request);
                } catch (UndeclaredThrowableException ex) {
                    // A missing cause gives "". A cause with a null message becomes the text
                    // "null" through String.valueOf. Both fall through to the generic network
                    // message, because only the two known messages are passed on as they are.
                    String message = ex.getCause() == null ? "" : String.valueOf(ex.getCause().getMessage());
                    if (message.equals("连接超时")) {
                        Response.setServiceFlag(false);
                        Response.setServiceMessage("连接超时");

                    } else if(message.equals("服务器异常")) {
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
                // mSweetAlert is non-null here because onPreExecute always creates or reuses it
                // before the background work runs.
                mSweetAlert.dismiss();
                if (result.getServiceFlag()) {

                } else {

                }
            }
        }.execute();
    }

    /**
     * Returns the current category code, "1" until a grid item is chosen.
     */
    public String getType() {
        return Type;
    }

    /**
     * Stores the value and immediately starts a new load, which shows the progress dialog again.
     */
    public void setWireless(int wireless) {
        this.wireless = wireless;
        download();
    }

    /**
     * Keeps a single dialog for all loads and resets it to progress type with a loading title each
     * time. It is made non-cancelable so the user cannot dismiss it mid-load.
     */
    private void progresssbar() {
        if (null == mSweetAlert) {
            mSweetAlert = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        } else {
            mSweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        }
        mSweetAlert.setTitleText("正在加载...");
        mSweetAlert.setContentText(null);
        mSweetAlert.setCancelable(false);
        mSweetAlert.setmCustomProgressDrawableId(R.drawable.boco_animation_mobileprogress);

        // Shows the dialog only while the activity is not finishing and the dialog is not already
        // visible, so overlapping loads do not show it twice.
        if (!isFinishing()) {
            if (mSweetAlert != null && !mSweetAlert.isShowing()) {
                mSweetAlert.show();
            }
        }
    }

    /**
     * Returns the held response reference as it is.
     */
    public GetAlarmStaticsResponse getAlarmStaticsList() {
        return AlarmStaticsList;
    }
}
