/*
 * Shows a list of worksheet attachments passed in through the intent extras. Each row shows either
 * a download button or an open button, depending on whether a file with the expected name already
 * exists in the attachment folder on external storage. Tapping download runs a background task
 * that asks the local server for a file URL, then hands that URL to the system DownloadManager,
 * which saves the file into the same folder. A completion receiver refreshes the adapter so the
 * rows check the folder again. The paths, server URL and download manager are set in onCreate and
 * shared by the adapter and the task.
 */
package com.welrarix.std.mobileom.worksheet.task.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.welrarix.bmdp.eoms.entity.base.AttachInfo;
import com.welrarix.bmdp.local.service.ILocalServer;
import com.welrarix.bmdp.local.service.po.DataResponse;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonutil.fileutil.AndroidFileUtil;
import com.welrarix.commonutil.fileutil.ReadWriteFile;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.EllipsizingTextView;
import com.welrarix.std.mobileom.worksheet.util.FileDown;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.io.File;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.List;

public class TWSAttach extends BaseAct {
    private ListView lv;
    private DownloadCompleteReceiver receiver;
    /**
     * Filled from the "attachInfoList" extra; it must be non-null by the time the list draws,
     * since the adapter's getCount calls size() on it.
     */
    List<AttachInfo> attachInfoList = null;
    AttachInfo attachInfo = null;
    private Activity context = this;
    private boolean isSubmitting = false;
    private WorkSheetAttachListAdapter workSheetAttachListAdapter;
    /**
     * Relative folder appended to the external storage root, used both to look for downloaded
     * files (findPath) and as the download destination (savePath); keeping the two the same is
     * what lets a row switch to the open button.
     */
    private String attachPath = "/mobileom_jl/worksheet/attachment/";
    /**
     * Stays empty when external storage is not mounted, so the lookup and open paths then start
     * from the folder suffix alone.
     */
    private String findPath = "";
    // bmdp server url和文件下载管理器
    private String bmdpUrl;
    private DownloadManager manager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worksheet_mobileom_tws_attach_list);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            findPath = Environment.getExternalStorageDirectory().getAbsolutePath() + attachPath;
        }
        manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        receiver = new DownloadCompleteReceiver();
        // Computed once here and passed to every getUploadFileUrl call made by the task.
        bmdpUrl = FileDown.getBmdpServerUrl().toString();
        if (bundle != null) {
            attachInfoList = (List<AttachInfo>) bundle.getSerializable("attachInfoList");
        }
        lv = (ListView) findViewById(R.id.mobile_ws_alarm_list);
        InitActionBar(getString(R.string.mobileom_tws_attach_list), R.id.mobileom_ws_history_list_actionbar);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        workSheetAttachListAdapter = new WorkSheetAttachListAdapter(context, attachInfoList);
        // 5、使用setAdapter方法将Adapter给ListView
        lv.setAdapter(workSheetAttachListAdapter);
    }

    // 定义适配器
    public class WorkSheetAttachListAdapter extends BaseAdapter {
        private String[] noTVs; // 序号列表
        private List<AttachInfo> attachInfoList;
        private int[] imageNames;
        private Activity context;

        // 构造器
        public WorkSheetAttachListAdapter(Activity context, List<AttachInfo> attachInfoList) {
            this.context = context;
            this.attachInfoList = attachInfoList;
        }

        // getCount方法，返回ListView的Item条目的总数
        @Override
        public int getCount() {
            return attachInfoList.size();
        }

        // getItem方法，根据指定的位置，返回ListView的子项
        @Override
        public Object getItem(int item) {
            return attachInfoList.get(item);
        }

        // getItemId方法，获取ListView的Item条目的id
        @Override
        public long getItemId(int id) {
            // The row position doubles as its id.
            return id;
        }

        // getView方法，该方法决定ListView的每一个子项的视图
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // 3.1、创建Item条目的视图
            View view = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_attach_list_item, null);

            // 3.2、获取Item条目中每一个控件的对象
            final AttachInfo attachInfo = attachInfoList.get(position);
            // The folder is listed again for every row each time it is drawn, so a finished
            // download is picked up on the next redraw.
            List<String> fileList = ReadWriteFile.getListFiles(findPath, "", false);
            // The local name is built from the URL's id and the attachment's extension: for a URL
            // ending "&id=123&type=2" and the name "report.pdf", the id runs from idnum+4 up to
            // typenum, giving "123.pdf". "&id=" must appear before "&type=", or the substring
            // throws; a name with no dot uses the whole name as the extension.
            int idnum = attachInfo.getAttachURL().indexOf("&id=");
            int typenum = attachInfo.getAttachURL().indexOf("&type=");
            /**文件名称*/
            final String curfileName = attachInfo.getAttachURL().substring((idnum + 4), typenum)
                    + "." + attachInfo.getAttachName().substring(attachInfo.getAttachName().lastIndexOf(".") + 1);
            // 判断附件是否已下载到本地
            boolean isExist = false;
            // Only the part after the last "/" of each listed path is compared, and the loop keeps
            // scanning after a match.
            for (int i = 0; i < fileList.size(); i++) {
                String filename = fileList.get(i);
                filename = filename.substring(filename.lastIndexOf("/") + 1, filename.length());
                if (curfileName.equals(filename)) {
                    isExist = true;
                }
            }

            ImageView mImageView = (ImageView) view
                    .findViewById(R.id.mobielom_ws_list_item_identifier);
            mImageView.setImageResource(R.drawable.mobileom_personage);

            // 任务名称
            EllipsizingTextView titleTV = (EllipsizingTextView) view
                    .findViewById(R.id.mobileom_ws_list_item_title);
            titleTV.setMaxLines(3);

            // 操作按钮
            Button opbtn = (Button) view
                    .findViewById(R.id.mobielom_ws_list_item_goto);
            // 打开按钮
            Button openbtn = (Button) view
                    .findViewById(R.id.mobielom_ws_list_item_goto_open);
            // Exactly one of the two buttons is visible in each row.
            if (isExist) {
                opbtn.setVisibility(View.GONE);
                openbtn.setVisibility(View.VISIBLE);
            } else {
                opbtn.setVisibility(View.VISIBLE);
                openbtn.setVisibility(View.GONE);
            }
            opbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new task is created per click because an AsyncTask instance can be
                    // executed only once.
                    QueryAttachTask task = new QueryAttachTask();
                    task.execute(attachInfo);
                }
            });
            openbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the file from the lookup folder under the same derived name that made
                    // this button visible.
                    String fullname = findPath + curfileName;
                    Intent attach = AndroidFileUtil.openFile(fullname);
                    startActivity(attach);
                }
            });
            titleTV.setText(attachInfo.getAttachName());
            return view;
        }

        /**
         * Asks the server on a background thread for the attachment's download URL, then starts
         * the download on the UI thread.
         */
        private class QueryAttachTask extends AsyncTask<AttachInfo, Void, com.welrarix.bmdp.local.service.po.DataResponse> {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected com.welrarix.bmdp.local.service.po.DataResponse doInBackground(AttachInfo... attachInfos) {
                AttachInfo attach = attachInfos[0];
                // Each failure branch below sets the flag to "FALSE" with a message, so
                // onPostExecute always finds a flag to test.
                com.welrarix.bmdp.local.service.po.DataResponse re = new com.welrarix.bmdp.local.service.po.DataResponse();
                boolean flag = NetworkUtil.isConnectInternet(context);
                if (flag) {
                    try {
                        // The client is initialised before each request, right before the service
                        // object is fetched.
                        ServiceUtils.initClient();
                        Log.i("调用接口后 getAttachLength: ", attach.getAttachLength() + " getAttachName: " + attach
                                .getAttachName() + "  getAttachURL: " + attach.getAttachURL());
                        re = ServiceUtils
                                .getBO(ILocalServer.class).getUploadFileUrl(bmdpUrl, attach);
                        Log.i("调用接口后 response ", re.getServiceFlag() + "  " + re
                                .getServiceMessage());
                    } catch (UndeclaredThrowableException ex) {
                        // The cause's message chooses which of three failure messages is reported;
                        // any message other than the two matched ones falls back to the general
                        // network message.
                        String message = ex.getCause().getMessage();
                        if ("连接超时".equals(message)) {// 服务器无异常但是连接超时
                            re.setServiceFlag("FALSE");
                            re.setServiceMessage("连接超时");
                        } else if ("服务器异常".equals(message)) {
                            re.setServiceFlag("FALSE");
                            re.setServiceMessage("服务器异常");
                        } else {
                            re.setServiceFlag("FALSE");
                            re.setServiceMessage("网络异常");
                        }
                    } catch (Exception e) {
                        re.setServiceFlag("FALSE");
                        re.setServiceMessage("网络异常");
                    }
                } else {
                    // Without a connection no request is made at all.
                    re.setServiceFlag("FALSE");
                    re.setServiceMessage("没有网络");
                }
                return re;
            }

            @SuppressLint("NewApi")
            @Override
            protected void onPostExecute(com.welrarix.bmdp.local.service.po.DataResponse re) {
                //成功
                if (re.getServiceFlag().equals("TRUE")) {
                    // On success, the first item of the output list is taken as the download URL.
                    String url = (String) re.getOutputCollectionList().get(0);
                    System.out.println(url);
                    Toast.makeText(context, "正在下载,详见下拉通知!!", Toast.LENGTH_LONG).show();
                    DownloadManager.Request down = new DownloadManager.Request(Uri.parse(url));
                    // 设置允许使用的网络类型，这里是移动网络和wifi都可以
                    down.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                    // 下载时在通知栏显示进度
                    down.setShowRunningNotification(true);
                    // 在下载界面中显示
                    down.setVisibleInDownloadsUi(true);
                    // The saved file is named after the URL's last path segment, e.g.
                    // ".../files/123.pdf" gives "123.pdf". This must equal the row's derived name
                    // for the open button to appear after the download.
                    String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
                    String savePath = "";
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        savePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                                + attachPath;
                        File savedir = new File(savePath);
                        if (!savedir.exists()) {
                            // The folder is created before enqueueing so the destination file's
                            // parent exists.
                            savedir.mkdirs();
                        }
                    }
                    // savePath is left empty when storage is not mounted; then only a toast is
                    // shown and nothing is enqueued.
                    if (TWSAttach.isEmpty(savePath)) {
                        Toast.makeText(context, "无法保存附件，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
                    } else {
                        // 设置下载后文件存放的位置 (the folder made above; a public-directory type
                        // must be a standard one from Android 10 on)
                        down.setDestinationUri(Uri.fromFile(new File(savePath, fileName)));
                        // The id returned by enqueue is not kept; completion is handled by the
                        // receiver below.
                        manager.enqueue(down);
                    }
                } else {
                    // Any flag other than "TRUE", including every failure set in doInBackground,
                    // ends here.
                    Toast.makeText(context, "未能下载,请稍后重试或联系管理员", Toast.LENGTH_LONG).show();
                }

            }
        }
    }

    /**
     * Registered in onResume for the download-complete action and unregistered in onDestroy.
     */
    public class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                // Any completed download, whatever its id, leads to the refresh below.
                intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Redrawing makes getView list the folder again, so rows whose file now exists
                // show the open button.
                workSheetAttachListAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(String str) {
        // Returns true for null, "" or a string made only of spaces, CR, LF or tabs; " \t" gives
        // true, " a" gives false.
        if (str == null || "".equals(str)) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c != ' ' && c != '\r' && c != '\n' && c != '\t') {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        // Registered before super.onResume, with a filter for the DownloadManager completion
        // broadcast only.
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The null check guards unregisterReceiver; receiver is set in onCreate.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
