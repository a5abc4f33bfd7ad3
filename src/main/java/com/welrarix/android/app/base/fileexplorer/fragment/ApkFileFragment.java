/*
 * Lists every .apk file that BaseFileUtil finds for the device, so the user can tick files in the
 * host FileExplorerActivity. reloadData shows a progress dialog and runs getFileRunnable on a pool
 * thread. That thread replaces mFileList, sorts it by name and re-ticks files the activity already
 * holds as selected. It then signals mHandler on the main thread, which closes the dialog and
 * gives the list to the adapter. A tap toggles the entry's check flag, reports it to the activity
 * and redraws only that row.
 */
package com.welrarix.android.app.base.fileexplorer.fragment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.utils.FileUtils;
import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.adapter.BaseListViewAdapter;
import com.welrarix.android.app.base.adapter.viewholder.BaseListViewHolder;
import com.welrarix.android.app.base.fileexplorer.activity.FileExplorerActivity;
import com.welrarix.android.app.base.fileexplorer.comparator.SortByFolderAndName;
import com.welrarix.android.app.base.fileexplorer.entity.FileInfo;
import com.welrarix.android.app.base.fileexplorer.filter.HideFileFilter;
import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.android.app.base.threadpool.ThreadPoolManager;
import com.welrarix.android.app.base.ui.autofittextview.AutoFitTextView;
import com.welrarix.android.app.base.utils.file.BaseFileUtil;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ApkFileFragment extends BaseBmdpFragment {

    protected ListView mLv;
    protected BaseListViewAdapter<FileInfo> mAdapter;
    /**
     * Written by the worker thread and then read by mHandler, after the message is sent.
     */
    protected List<FileInfo> mFileList = new ArrayList<>();
    /**
     * The only message value that mHandler acts on.
     */
    protected final int MSG_WHAT_GOTFILE = 101;

    /**
     * Walks the tree depth first, skipping hidden entries, and appends each regular file whose
     * name ends in ".apk". The match is case-sensitive, so "A.APK" is not included. Because it
     * appends, mFileList must be cleared before a fresh walk. listFiles returns null for an
     * unreadable directory, which ends that branch.
     */
    private void scanFile(String path) {
        File parent = new File(path);
        File[] files = parent.listFiles(new HideFileFilter());
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    scanFile(file.getAbsolutePath());
                } else if (file.isFile() && file.getName().endsWith(".apk")) {
                    FileInfo fileInfo = new FileInfo(file, false);
                    mFileList.add(fileInfo);
                }
            }
        }
    }

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_aztfilelist;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // The adapter uses the host activity as its context, so this fragment must sit in a
        // FileExplorerActivity or the cast fails.
        final FileExplorerActivity fea = (FileExplorerActivity) getActivity();
        mAdapter = new BaseListViewAdapter<FileInfo>(fea) {
            @Override
            protected int setLayoutResId(int i) {
                return R.layout.boco_layout_item_file;
            }

            @Override
            public void convert(BaseListViewHolder helper, int position, FileInfo item) {
                // Each lookup is null-checked, so a row layout without one of these views still
                // binds the rest.
                if (item != null) {
                    ImageView checkIv = (ImageView) helper.getView(R.id.boco_iv_check);
                    if (checkIv != null) {
                        if (item.isCheck()) {
                            checkIv.setImageResource(R.drawable.boco_ic_check_checked);
                        } else {
                            checkIv.setImageResource(R.drawable.boco_ic_check_uncheck);
                        }
                    }
                    ImageView fileIv = (ImageView) helper.getView(R.id.boco_iv_file);
                    if (fileIv != null) {
                        // The archive is parsed again every time a row is bound, on the main
                        // thread. When parsing fails, the row falls back to the unknown-file icon.
                        Drawable apkIconDrawable = getApkIcon(ApkFileFragment.this.getContext(), item.getFile().getAbsolutePath());
                        if (apkIconDrawable != null) {
                            fileIv.setImageDrawable(apkIconDrawable);
                        } else {
                            fileIv.setImageResource(R.drawable.boco_ic_file_unknown);
                        }
                    }
                    AutoFitTextView fileNameTv = (AutoFitTextView) helper.getView(R.id.boco_tv_filename);
                    if (fileNameTv != null) {
                        fileNameTv.setText(FileUtils.getFileName(item.getFile()));
                    }
                    TextView fileSizeTv = (TextView) helper.getView(R.id.boco_tv_filesize);
                    if (fileSizeTv != null) {
                        fileSizeTv.setText(BaseFileUtil.generateSize(item.getFile()));
                    }
                    TextView fileDateTv = (TextView) helper.getView(R.id.boco_tv_filedate);
                    if (fileDateTv != null) {
                        // Formats in the device's default time zone, for example "2020-01-31
                        // 14:05:09".
                        DateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        fileDateTv.setText(formater.format(new Date(item.getFile().lastModified())));
                    }
                }
            }
        };
    }

    /**
     * Reads package data straight from the archive file without installing it. Both source paths
     * are pointed at the file so that loadIcon reads the icon from its resources. An
     * OutOfMemoryError from a large icon is caught and gives null, which makes the caller fall
     * back to the default icon.
     */
    private static Drawable getApkIcon(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            try {
                return appInfo.loadIcon(pm);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mLv = (ListView) rootView.findViewById(R.id.boco_lv_file);
        // mAdapter is built in initDataBeforeView, so it exists here unless that step was skipped.
        if (mLv != null && mAdapter != null) {
            mLv.setAdapter(mAdapter);
        }
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
    }

    /**
     * The progress dialog is closed only by mHandler. The runnable sends its message whether or
     * not any files are found.
     */
    public void reloadData() {
        FileExplorerActivity fea = (FileExplorerActivity) getActivity();
        if (fea != null) {
            fea.showProgress(0, "正在扫描文件", false);
        }
        ThreadPoolManager.getInstance().execute(getFileRunnable);
    }

    @Override
    protected void initAction() {
        super.initAction();
        // mLv must already be set by initView, because it is used here without a check.
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FileExplorerActivity fea = (FileExplorerActivity) getActivity();
                FileInfo fileInfo = (FileInfo) parent.getItemAtPosition(position);
                if (fea != null && fileInfo != null && fileInfo.getFile() != null) {
                    // This flips the flag on the same FileInfo object the adapter holds, then lets
                    // the activity add it to or drop it from its selection. After that, only this
                    // row is rebound before the activity refreshes its own views.
                    fileInfo.setCheck(!fileInfo.isCheck());
                    fea.selOrUnselFile(fileInfo);
                    updateSingleRow(position);
                    fea.updateUi();
                }
            }
        });
    }

    /**
     * A Handler built without a Looper binds to the looper of the thread that builds the fragment,
     * the main thread here. This lets setData touch views safely after the background scan.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FileExplorerActivity fea = (FileExplorerActivity) getActivity();
            if (fea != null) {
                // The dialog is closed before the message is checked, so any message ends the
                // progress state.
                fea.dismissProgressAlert();
            }
            if (msg != null && msg.what == MSG_WHAT_GOTFILE) {
                if (mAdapter != null && mFileList != null) {
                    mAdapter.setData(mFileList);
                }
            }
        }
    };

    private Runnable getFileRunnable = new Runnable() {
        @Override
        public void run() {
            // mFileList is reassigned from the scan result two steps later, so this guard and the
            // clear only affect the old list object.
            if (mFileList == null) {
                mFileList = new ArrayList<>();
            }
            mFileList.clear();
            //开始扫描
            mFileList = BaseFileUtil.getSpecificTypeOfFile(getContext(), new String[]{".apk"});
            if (mFileList != null && !mFileList.isEmpty()) {
                // Every result is a regular file, so only the ascending name order applies:
                // "a.apk" before "b.apk", and "Z.apk" before "a.apk".
                Collections.sort(mFileList, new SortByFolderAndName(true, true));
                FileExplorerActivity fea = (FileExplorerActivity) getActivity();
                List<FileInfo> seledFiles = fea != null ? fea.getSeledFiles() : null;
                if (seledFiles != null) {
                    // A fresh scan creates new FileInfo objects, so earlier selections are matched
                    // by absolute path. With 3 selected files and 200 results, this makes 600
                    // comparisons.
                    for (FileInfo seledFile : seledFiles) {
                        for (FileInfo file : mFileList) {
                            if (seledFile.getFile().getAbsolutePath().equals(file.getFile().getAbsolutePath())) {
                                file.setCheck(true);
                            }
                        }
                    }
                }
            }
            // 无论是否找到文件都通知界面，以关闭进度框
            mHandler.sendEmptyMessage(MSG_WHAT_GOTFILE);
        }
    };

    /**
     * Rebinds one row only if it is on screen, without refreshing the whole list. Child views are
     * indexed from the first visible row. With rows 10 to 15 visible, position 12 reuses child 2
     * and binds it again through getView.
     */
    private void updateSingleRow(int position) {
        if (mLv != null && mAdapter != null) {
            int visiblePosition = mLv.getFirstVisiblePosition();
            int lastPosition = mLv.getLastVisiblePosition();
            for (int i = visiblePosition; i <= lastPosition; i++) {
                if (position == i) {
                    View view = mLv.getChildAt(i - visiblePosition);
                    mAdapter.getView(i, view, mLv);
                }
            }
        }
    }
}
