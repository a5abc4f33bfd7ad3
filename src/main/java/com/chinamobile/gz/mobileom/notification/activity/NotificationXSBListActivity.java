/*
 * Shows the hourly report list for one chosen day, lets the user download each report's
 * spreadsheet, and opens a saved copy. The day comes first from the launching intent and later
 * from a date picker. Each date change, every resume and each swipe asks NotifyTask for the list,
 * and mHandler takes the answer on the main thread. judgeFileExit then compares report names with
 * the files already in the download folder to build an index-aligned status list, and a fresh
 * adapter is set with both lists. downloadExcel enqueues a DownloadManager request into that same
 * folder, and DownloadCompleteReceiver, registered only between onResume and onPause, rebuilds the
 * statuses when a download finishes.
 */
package com.chinamobile.gz.mobileom.notification.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.bmdp.alarmIntegration.entity.HourReport;
import com.welrarix.bmdp.alarmIntegration.entity.getExcelListRequest;
import com.welrarix.bmdp.alarmIntegration.entity.getExcelListResponse;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.commonutil.fileutil.AndroidFileUtil;
import com.welrarix.commonutil.fileutil.ReadWriteFile;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.notification.CalendarView.MonthDateView;
import com.chinamobile.gz.mobileom.notification.adapter.NotifyXSBListAdapter;
import com.chinamobile.gz.mobileom.notification.net.NotifyTask;
import com.chinamobile.gz.mobileom.statistics.activity.LittleTimesActivity;
import com.chinamobile.gz.mobileom.statistics.po.Constant;

import java.io.File;
import java.lang.reflect.UndeclaredThrowableException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The view fields below are filled by ButterKnife.bind in initView through the generated binding
 * class, and are set back to null when that binding is unbound.
 */
public class NotificationXSBListActivity extends BaseBmdpActivity {
    @BindView(R.id.refrash)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.notify_list)
    ListView listView;
    @BindView(R.id.no_message)
    LinearLayout noMessageLL;

    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.select_date)
    LinearLayout selectDateLL;
    @BindView(R.id.line)
    TextView line;

    /**
     * Created in initView and then given its starting day in initDataAfterView, so initView has to
     * run first.
     */
    private TimePickerView timePickerView;
    /**
     * The day sent with every list request, kept as yyyy-MM-dd.
     */
    private String selectDate = "";

    private NotifyXSBListAdapter adapter;
    private List<HourReport> hourReportList;

    /**
     * Holds one entry per report at the same index as hourReportList. 1 means a file with the
     * report's name is in findPath, 2 means a download started here has not produced that file
     * yet, and 0 covers everything else.
     */
    private List<Integer> fileStatueList;
    private DownloadCompleteReceiver receiver;
    private DownloadManager manager;
    /**
     * This path is relative to the external storage root. findPath and the download destination
     * both use it, which is why judgeFileExit can see finished downloads.
     */
    private String attachPath = "/mobileom_gz/worksheet/xsb/";
    private String findPath ="";
    /**
     * Picks the date format and the default day in getTime, getDate and setDefaultDate. Values 1
     * and 2 work by day, and 3 works by month; only 1 is assigned in this class.
     */
    private int dimTime = 1;

    @Override
    protected void initView() {
        super.initView();
        mUnbinder = ButterKnife.bind(this);
        selectDateLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timePickerView.show();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dorefresh();
            }
        });

        // The picker exists only after this line, so the click listener above must not fire before
        // initView finishes.
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date mDate) {
                selectDate = getTime(mDate);
                date.setText(selectDate);
                // With a day format, getTime returns ten characters, so the check passes and
                // substrings 0–4, 5–7 and 8–10 give year, month and day. A seven-character yyyy-MM
                // result only updates the label and sends no request.
                if (selectDate.length()>9) {
                    String year = selectDate.substring(0, 4);
                    String Monty = selectDate.substring(5, 7);
                    String Day = selectDate.substring(8, 10);
                    onclickRun(year, Monty, Day);
                }
            }
        });

    }

    @Override
    protected void initAction() {
        super.initAction();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter's item is a HourReport. Its save time goes to LittleTimesActivity
                // under Constant.STATISTICS_TIME.
                HourReport report = (HourReport) adapterView.getItemAtPosition(i);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString(Constant.STATISTICS_TIME, report.getSaveTime());
                intent.setClass(NotificationXSBListActivity.this, LittleTimesActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int setMainView() {
        return R.layout.activity_notify_xsb_list;
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        mTitleBar.setTitle("小时报");

        // downloadExcel uses the manager, and onResume and onPause register and unregister the
        // receiver.
        manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        receiver = new DownloadCompleteReceiver();

        // The "selectdate" extra seeds both the label and the picker. getDate falls back to
        // setDefaultDate when the string is empty or cannot be parsed.
        selectDate = getIntent().getStringExtra("selectdate");
        date.setText(selectDate);
        timePickerView.setTime(getDate(selectDate));

        // Both lists start empty, and mHandler swaps in new lists and a new adapter when data
        // arrives.
        fileStatueList = new ArrayList<>();
        hourReportList = new ArrayList<>();
        adapter = new NotifyXSBListAdapter(hourReportList, this, fileStatueList, this);
        listView.setAdapter(adapter);

        // findPath is the absolute form of attachPath. The folder is created up front so that
        // listing it in judgeFileExit has a directory to read.
        findPath = Environment.getExternalStorageDirectory().getAbsolutePath() + attachPath;
        File file = new File(findPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private PopupWindow mPopWindow;

    /**
     * Inflates a full-size focusable popup holding a MonthDateView that writes into the popup's
     * date TextView. Tapping the blank area dismisses the popup, and the left and right labels
     * forward to onLeftClick and onRightClick.
     */
    private void showPopupWindow() {
        View mContentView = LayoutInflater.from(this).inflate(R.layout.dialog_notify_xsb_date, null);
        mPopWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(mContentView);

        final MonthDateView monthDateView = (MonthDateView) mContentView.findViewById(R.id.month_date_view);

        TextView left = mContentView.findViewById(R.id.left);
        TextView right = mContentView.findViewById(R.id.right);
        TextView dateLastTime = mContentView.findViewById(R.id.date);
        LinearLayout blank = mContentView.findViewById(R.id.blank);
        monthDateView.setTextView(dateLastTime);

        blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        monthDateView.setDateClick(new MonthDateView.DateClick() {
            @Override
            public void onClickOnDate() {

            }
        });

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                monthDateView.onLeftClick();
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                monthDateView.onRightClick();
            }
        });
        // The popup is anchored just below the line view.
        mPopWindow.showAsDropDown(line);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This registration is paired with the unregister in onPause, so completion broadcasts are
        // only handled while the activity is in the foreground.
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // The spinner stays on until mHandler receives message 0 or 1 and turns it off.
        swipeRefreshLayout.setRefreshing(true);
        NotifyTask.getInstance().getNotifyXSB(mHandler, selectDate);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A download that finishes while the activity is paused is not reported here. The request
        // made by the next onResume still recomputes every status from disk.
        unregisterReceiver(receiver);
    }

    /**
     * 列表自动刷新
     *
     * @param year
     * @param Monty
     * @param Day
     */
    private void onclickRun(String year, String Monty, String Day) {
        // Rebuilds the same yyyy-MM-dd form that getTime produces, then requests that day's list
        // with the spinner showing.
        selectDate = year + "-" + Monty + "-" + Day;
        date.setText(selectDate);
        swipeRefreshLayout.setRefreshing(true);
        NotifyTask.getInstance().getNotifyXSB(mHandler, selectDate);
    }

    /**
     * 列表刷新
     */
    private void dorefresh() {
        // The swipe gesture already shows the spinner, so only the request is needed here.
        NotifyTask.getInstance().getNotifyXSB(mHandler, selectDate);
    }

    /**
     * Called with a list position. Setting the row to 2 first lets judgeFileExit keep it marked as
     * in progress until the file appears in findPath.
     */
    public void downloadExcel(int position) {
        fileStatueList.set(position, 2);
        String url = hourReportList.get(position).getExcelUrl();
        System.out.println(url);
        Toast.makeText(NotificationXSBListActivity.this, "正在下载,详见下拉通知!!", Toast.LENGTH_LONG).show();
        DownloadManager.Request down = new DownloadManager.Request(Uri.parse(url));
        down.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI); // 设置允许使用的网络类型，这里是移动网络和wifi都可以
        down.setShowRunningNotification(true);
        down.setVisibleInDownloadsUi(true);

        // The name is the report's excel name plus the URL's extension. judgeFileExit strips the
        // extension again to match the name, and openfile rebuilds this same path.
        String fileName = hourReportList.get(position).getExcelName()+getFileType(url);

        String savePath = "";
        // savePath stays empty unless external storage is mounted. isEmpty then returns true and
        // the method stops before anything is enqueued.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + attachPath;
            File file = new File(savePath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        if(isEmpty(savePath)){
            Toast.makeText(NotificationXSBListActivity.this, "无法保存附件，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
            return;
        }

        // fileStatueList is the list last handed to the current adapter, so this redraw shows the
        // row's new status.
        adapter.notifyDataSetChanged();

        // The destination resolves to external storage root plus attachPath, the same folder as
        // findPath.
        down.setDestinationInExternalPublicDir(attachPath, fileName);
        manager.enqueue(down);
    }

    /**
     * Takes everything from the last dot to the end. For example, a URL ending in report.xls gives
     * ".xls", and a URL with no dot at all gives ".xlsx".
     */
    private String getFileType(String url){
        String type = ".xlsx";
        if (url.contains(".") && url.indexOf('.') < url.length()) {
            type = url.substring(url.lastIndexOf('.'), url.length());
        }
        return  type;
    }

    /**
     * dimTime 3 yields yyyy-MM, and every other value yields yyyy-MM-dd.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format;
        if (dimTime==1) {
            format = new SimpleDateFormat("yyyy-MM-dd");
        }else if (dimTime==2){
            format = new SimpleDateFormat("yyyy-MM-dd");
        }else if(dimTime==3){
            format = new SimpleDateFormat("yyyy-MM");
        }else {
            format = new SimpleDateFormat("yyyy-MM-dd");
        }
        return format.format(date);
    }

    /**
     * Returns true for null, for "", and for strings made only of spaces, tabs, CR or LF. For
     * example, " \t" is true and " a" is false.
     */
    public static boolean isEmpty(String str) {
        if (str == null || "".equals(str)) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * 比对文件列表状态
     */
    private List<Integer> judgeFileExit(List<HourReport> hourReportList){
        List<Integer> statueList = new ArrayList<>();
        for (int i = 0; i < hourReportList.size(); i++) {
            List<String> fileList = ReadWriteFile.getListFiles(findPath,"",false);
            String curfileName = hourReportList.get(i).getExcelName();
            int statue = 0;
            if (fileList != null && fileList.size() != 0) {
                for (int j = 0; j < fileList.size(); j++) {
                    String fileName = fileList.get(j);
                    fileName = fileName.substring(fileName.lastIndexOf("/") + 1,fileName.lastIndexOf("."));
                    if (curfileName.equals(fileName)) {
                        statue = 1;
                        break;
                    }
                }
                if(fileStatueList.size()>i && fileStatueList.get(i) == 2 && statue !=1){
                    statue = 2;
                }
                statueList.add(statue);
            } else {
                statueList.add(0);
            }
        }
        return statueList;
    }

    public class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                //通知adapter刷新下载状态
                fileStatueList = judgeFileExit(hourReportList);
                // fileStatueList is now a new object, so a new adapter is built instead of
                // notifying the old one.
                adapter = new NotifyXSBListAdapter(hourReportList, NotificationXSBListActivity.this, fileStatueList, NotificationXSBListActivity.this);
                listView.setAdapter(adapter);
            }
        }
    }

    /**
     * @param postion 数据所在位置
     */
    public void openfile(int postion) {
        // The extension is the one downloadExcel saved the file with.
        String filename = findPath + hourReportList.get(postion).getExcelName() + getFileType(hourReportList.get(postion).getExcelUrl());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
              /*
                * android N 起需使用 "content://" 形式的 Uri 代替 "file://"，
                * 这里通过 support.v4 的 FileProvider 生成
                */
            Uri contentUri2 = FileProvider.getUriForFile(NotificationXSBListActivity.this, "com.chinamobile.gz.mobileom.guizhou.fileprovider", new File(filename));
            intent.setDataAndType(contentUri2, AndroidFileUtil.openFile(filename).getType());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else {
            // On older versions, the intent from AndroidFileUtil is started directly.
            Intent open = AndroidFileUtil.openFile(filename);
            startActivity(open);
        }
    }

    /**
     * Message 0 carries the fetched report list in obj, message 1 the failure's text.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The views are unbound once the activity is destroyed: an answer arriving after the
            // user has left is dropped.
            if (swipeRefreshLayout == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // clear() empties the list the old adapter still holds before the field is
                    // pointed at the new list.
                    hourReportList.clear();
                    hourReportList = (List<HourReport>) msg.obj;
                    // Statuses are recomputed for the new list before the adapter is built,
                    // because the adapter takes both lists.
                    fileStatueList = judgeFileExit(hourReportList);
                    adapter = new NotifyXSBListAdapter(hourReportList, NotificationXSBListActivity.this, fileStatueList, NotificationXSBListActivity.this);
                    listView.setAdapter(adapter);
                    break;
                case 1:
                    // Message 1 only ends the spinner and shows the text. The current list stays
                    // on screen.
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(NotificationXSBListActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Fetches the spreadsheet list through IGuizhouAlarmService on a background thread. When there
     * is no connection or the call fails, it returns a response with serviceFlag false and a
     * message instead of throwing.
     */
    private class XSBTask extends AsyncTask<String, Void, getExcelListResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected getExcelListResponse doInBackground(String... strings) {
            getExcelListResponse response = new getExcelListResponse();
            getExcelListRequest notifyDetailRequest = new getExcelListRequest();
            boolean flag = NetworkUtil.isConnectInternet(NotificationXSBListActivity.this);
            if (flag) {
                try {
                    ServiceUtils.initClient();
                    IGuizhouAlarmService service = ServiceUtils.getBO(IGuizhouAlarmService.class, 20000);
                    response = service.getExcelList(notifyDetailRequest);
                } catch (UndeclaredThrowableException e) {
                    // A checked exception thrown through a reflective proxy arrives wrapped in
                    // UndeclaredThrowableException. Its cause's message is matched against two
                    // known texts, and anything else gets the generic network message.
                    String serviceException = e.getCause().getMessage();
                    if ("连接超时".equals(serviceException)) {
                        response.setServiceFlag(false);
                        response.setServiceMessage("连接超时");
                    } else if ("服务器异常".equals(serviceException)) {
                        response.setServiceFlag(false);
                        response.setServiceMessage("服务器异常");
                    } else {
                        response.setServiceFlag(false);
                        response.setServiceMessage("网络异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    response.setServiceFlag(false);
                    response.setServiceMessage("网络异常");
                }
            } else {
                response.setServiceFlag(false);
                response.setServiceMessage("没有网络");
            }
            return response;
        }

        @Override
        protected void onPostExecute(getExcelListResponse response) {
            super.onPostExecute(response);
            // A null response or a successful one counts as success. Only a success with a
            // non-null data list changes state, by replacing hourReportList.
            if (response == null || response.isServiceFlag()) {
                if (response != null && response.getDataList() != null) {
                    hourReportList = response.getDataList();
                    if (hourReportList.size() > 0) {
                    }
                }
            } else {
                if (response.getServiceMessage().equals("连接超时")) {
                } else if (response.getServiceMessage().equals("服务器异常")) {
                } else if (!response.getServiceMessage().equals("网络异常")) {
                }
            }
        }
    }

    /**
     * Parses the string with the format matching dimTime. With dimTime 1, a yyyy-MM-dd string
     * becomes midnight of that day. An empty or unparsable string falls through to setDefaultDate.
     */
    private Date getDate(String date) {
        if (dimTime==3){
            Calendar ca = Calendar.getInstance();
            if (date.equals("")){
                ca.setTime(new Date());
                ca.add(Calendar.MONTH, -1);
            }else {
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM");
                try {
                    ca.setTime(sdf1.parse(date));
                    return ca.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        }else if (dimTime==1){
            Calendar ca = Calendar.getInstance();
            if (date.equals("")){
                ca.setTime(new Date());
                ca.add(Calendar.DAY_OF_MONTH, -1);
            }else {
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    ca.setTime(sdf1.parse(date));
                    return ca.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        }else if (dimTime==2){
            Calendar ca = Calendar.getInstance();
            if (date.equals("")){
                ca.setTime(new Date());
                ca.add(Calendar.DAY_OF_MONTH, -1);
            }else {
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    ca.setTime(sdf1.parse(date));
                    return ca.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return setDefaultDate();
    }

    /**
     * For dimTime 1 or 2 this returns the current time minus one day, and for 3 the current time
     * minus one month. Any other value returns the current time.
     */
    private Date setDefaultDate(){
        if (dimTime==3){
            Calendar ca = Calendar.getInstance();
            ca.setTime(new Date());
            ca.add(Calendar.MONTH, -1);
            Date yesterday = ca.getTime();
            return yesterday;
        }else if (dimTime==1){
            Calendar ca = Calendar.getInstance();
            ca.setTime(new Date());
            ca.add(Calendar.DAY_OF_MONTH, -1);
            Date yesterday = ca.getTime();
            return yesterday;

        }else if (dimTime==2){
            Calendar ca = Calendar.getInstance();
            ca.setTime(new Date());
            ca.add(Calendar.DAY_OF_MONTH, -1);
            Date yesterday = ca.getTime();
            return yesterday;
        }
        return new Date();
    }
}
