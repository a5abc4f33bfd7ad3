/*
 * Lists the .zip, .rar and .7z files returned by BaseFileUtil and lets the user tick them for the
 * hosting FileExplorerActivity. reloadData shows a progress dialog and runs getFileRunnable on the
 * thread pool. The runnable fetches and sorts the files, marks those the activity already holds as
 * selected, and posts MSG_WHAT_GOTFILE to mHandler. mHandler dismisses the dialog and hands
 * mFileList to the adapter. The adapter is built in initDataBeforeView and attached in initView,
 * in the order the base onCreateView calls them, and row clicks keep the row's check flag and the
 * activity's selection in step.
 */
package com.welrarix.android.app.base.fileexplorer.fragment;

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

public class ZipFileFragment extends BaseBmdpFragment {

    protected ListView mLv;
    /**
     * Created in initDataBeforeView and attached to mLv in initView, so it exists before the list
     * view looks for it.
     */
    protected BaseListViewAdapter<FileInfo> mAdapter;

    /**
     * Replaced as a whole by getFileRunnable on a pool thread and then read by mHandler, which
     * passes this same list object to the adapter.
     */
    protected List<FileInfo> mFileList = new ArrayList<>();

    /**
     * Message code that getFileRunnable sends and mHandler matches.
     */
    protected final int MSG_WHAT_GOTFILE = 101;

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_aztfilelist;
    }

    /**
     * Runs on a ThreadPoolManager thread started by reloadData. The scan result replaces mFileList
     * rather than filling the cleared list.
     */
    private Runnable getFileRunnable = new Runnable() {
        @Override
        public void run() {
            if (mFileList == null)
                mFileList = new ArrayList<>();
            mFileList.clear();

            mFileList = BaseFileUtil.getSpecificTypeOfFile(getContext(), new String[]{".zip", ".rar", ".7z"});

            // A null or empty result skips sorting and selection marking but still reaches the
            // notify below.
            if (mFileList != null && !mFileList.isEmpty()) {
                Collections.sort(mFileList, new SortByFolderAndName(true, true));

                FileExplorerActivity fea = (FileExplorerActivity) getActivity();
                List<FileInfo> seledFiles = fea != null ? fea.getSeledFiles() : null;
                if (seledFiles != null) {
                    for (FileInfo seledFile : seledFiles) {
                        for (FileInfo file : mFileList) {
                            // Matches by absolute path because the activity's selection holds
                            // other FileInfo instances. For example, a selected /sdcard/a.zip
                            // causes the freshly scanned /sdcard/a.zip to be checked, so its row
                            // shows the checked icon.
                            if (seledFile.getFile().getAbsolutePath().equals(file.getFile().getAbsolutePath()))
                                file.setCheck(true);
                        }
                    }
                }
            }

            // Always notify so the progress dialog gets dismissed, even when nothing was found
            mHandler.sendEmptyMessage(MSG_WHAT_GOTFILE);
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * handleMessage runs there and not on the pool thread that sends the message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Dismisses the progress dialog for every message, before looking at its code.
            FileExplorerActivity fea = (FileExplorerActivity) getActivity();
            if (fea != null)
                fea.dismissProgressAlert();

            if (msg != null) {
                switch (msg.what) {
                    case MSG_WHAT_GOTFILE:
                        if (mAdapter != null && mFileList != null) {
                            mAdapter.setData(mFileList);
                        }
                        break;
                }
            }
        }
    };

    /**
     * Walks the tree below path recursively through HideFileFilter and appends each file whose
     * name ends in .zip, .rar or .7z to mFileList, unchecked. listFiles returns null for a path
     * that cannot be listed, so such a directory is skipped.
     */
    private void scanFile(String path) {
        File[] files = new File(path).listFiles(new HideFileFilter());
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    scanFile(file.getAbsolutePath());
                } else if ((file.isFile() && file.getName().endsWith(".zip")) ||
                        (file.isFile() && file.getName().endsWith(".rar")) ||
                        (file.isFile() && file.getName().endsWith(".7z"))) {
                    mFileList.add(new FileInfo(file, false));
                }
            }
        }
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();

        final FileExplorerActivity fea = (FileExplorerActivity) getActivity();
        // Uses the activity as context. Each row is filled from its FileInfo, and every view is
        // null-checked, so a row layout without one of the ids still binds.
        mAdapter = new BaseListViewAdapter<FileInfo>(fea) {

            @Override
            protected int setLayoutResId(int position) {
                return R.layout.boco_layout_item_file;
            }

            @Override
            public void convert(BaseListViewHolder helper, int position, FileInfo item) {
                if (item != null) {
                    ImageView checkIv = helper.getView(R.id.boco_iv_check);
                    if (checkIv != null) {
                        // The icon reflects FileInfo.isCheck, which the runnable and the click
                        // handler set.
                        if (item.isCheck())
                            checkIv.setImageResource(R.drawable.boco_ic_check_checked);
                        else
                            checkIv.setImageResource(R.drawable.boco_ic_check_uncheck);
                    }

                    ImageView fileIv = helper.getView(R.id.boco_iv_file);
                    if (fileIv != null) {
                        fileIv.setImageResource(R.drawable.boco_ic_file_text);
                    }

                    AutoFitTextView fileNameTv = helper.getView(R.id.boco_tv_filename);
                    if (fileNameTv != null) {
                        fileNameTv.setText(FileUtils.getFileName(item.getFile()));
                    }

                    TextView fileSizeTv = helper.getView(R.id.boco_tv_filesize);
                    if (fileSizeTv != null) {
                        fileSizeTv.setText(BaseFileUtil.generateSize(item.getFile()));
                    }

                    TextView fileDateTv = helper.getView(R.id.boco_tv_filedate);
                    if (fileDateTv != null) {
                        // SimpleDateFormat uses the default time zone. For example, lastModified
                        // 0, which File returns for a missing file, shows as 1970-01-01 00:00:00
                        // in UTC.
                        DateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        fileDateTv.setText(formater.format(new Date(item.getFile().lastModified())));
                    }
                }
            }
        };
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // initAction dereferences mLv without a check, so it relies on this lookup having run
        // first.
        mLv = rootView.findViewById(R.id.boco_lv_file);
        if (mLv != null && mAdapter != null)
            mLv.setAdapter(mAdapter);
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
    }

    /**
     * The dialog opened here is closed by mHandler once the runnable posts its message.
     */
    public void reloadData() {
        FileExplorerActivity fea = (FileExplorerActivity) getActivity();
        if (fea != null)
            fea.showProgress(0, "正在扫描文件", false);
        ThreadPoolManager.getInstance().execute(getFileRunnable);
    }

    @Override
    protected void initAction() {
        super.initAction();

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                FileExplorerActivity fea = (FileExplorerActivity) getActivity();
                // Reads the FileInfo from the adapter, so the toggle changes the same object the
                // row is bound to.
                FileInfo fileInfo = (FileInfo) adapterView.getItemAtPosition(i);
                if (fea != null && fileInfo != null && fileInfo.getFile() != null) {
                    // Flips the flag before notifying the activity, so selOrUnselFile sees the new
                    // state. The single row is then rebound, and the activity refreshes its own UI
                    // last.
                    fileInfo.setCheck(!fileInfo.isCheck());

                    fea.selOrUnselFile(fileInfo);
                    updateSingleRow(i);

                    fea.updateUi();
                }
            }
        });
    }

    // Rebinds only the visible row at the given position
    private void updateSingleRow(int index) {

        if (mLv != null && mAdapter != null) {
            View view = null;
            // Child views are indexed from the first visible row. For example, with rows 10 to 18
            // visible, a click on position 12 rebinds child 2 in place. A position outside that
            // range rebinds nothing.
            int start = this.mLv.getFirstVisiblePosition();
            int j = mLv.getLastVisiblePosition();
            for (int i = start; i <= j; i++)
                if (index == i) {
                    view = mLv.getChildAt(i - start);
                    mAdapter.getView(i, view, this.mLv);
                }
        }
    }

}
