/*
 * Lists document files, meaning .txt, .doc, .docx, .xls, .xlsx, .pdf and .ppt, that BaseFileUtil
 * finds on the device, so the user can tick them in the host FileExplorerActivity. reloadData
 * shows a progress dialog and runs getFileRunnable on a pool thread. That thread replaces
 * mFileList, sorts it by name and re-marks the activity's current selection. It then signals
 * mHandler on the main thread, which closes the dialog and gives the list to the adapter. A tap
 * toggles an entry, tells the activity and redraws just that row.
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

public class DocFileFragment extends BaseBmdpFragment {

    protected ListView mLv;
    protected BaseListViewAdapter<FileInfo> mAdapter;
    /**
     * Filled by the background scan and handed to the adapter by mHandler once the message
     * arrives.
     */
    protected List<FileInfo> mFileList = new ArrayList<>();
    /**
     * The message value that mHandler accepts.
     */
    protected final int MSG_WHAT_GOTFILE = 101;

    /**
     * 扫储存卡程序：递归形式,获取指定类型的文件
     */
    private void scanFile(String path) {
        File parent = new File(path);
        File[] files = parent.listFiles(new HideFileFilter());
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    scanFile(file.getAbsolutePath());
                } else if (file.isFile() && file.getName().endsWith(".doc")                         //Word
                        || file.isFile() && file.getName().endsWith(".txt")                         //纯文本
                        || file.isFile() && file.getName().endsWith(".docx")                         //Word
                        || file.isFile() && file.getName().endsWith(".ppt")                         //PPT
                        || file.isFile() && file.getName().endsWith(".xls")                         //EXCEL
                        || file.isFile() && file.getName().endsWith(".xlsx")                         //EXCEL
                        || file.isFile() && file.getName().endsWith(".pdf")) {                      //PDF文档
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
        // The activity is cast here, so this fragment only works inside a FileExplorerActivity.
        final FileExplorerActivity fea = (FileExplorerActivity) getActivity();
        mAdapter = new BaseListViewAdapter<FileInfo>(fea) {
            @Override
            protected int setLayoutResId(int i) {
                return R.layout.boco_layout_item_file;
            }

            @Override
            public void convert(BaseListViewHolder helper, int position, FileInfo item) {
                // Every view lookup is guarded, so a layout missing one of these views still fills
                // the others.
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
                        // All document types share one generic icon, so nothing is read from the
                        // file while binding.
                        fileIv.setImageResource(R.drawable.boco_ic_file_text);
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
                        // Uses the device's default time zone, giving for example "2021-06-01
                        // 09:30:00".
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
        mLv = (ListView) rootView.findViewById(R.id.boco_lv_file);
        // The adapter comes from initDataBeforeView, which has to run before this.
        if (mLv != null && mAdapter != null) {
            mLv.setAdapter(mAdapter);
        }
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
    }

    /**
     * Only mHandler closes the dialog, and the runnable always posts its message, even when
     * nothing is found.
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
        // Relies on initView having found the list view, because mLv is not null-checked here.
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FileExplorerActivity fea = (FileExplorerActivity) getActivity();
                FileInfo fileInfo = (FileInfo) parent.getItemAtPosition(position);
                if (fea != null && fileInfo != null && fileInfo.getFile() != null) {
                    // The adapter shares this FileInfo, so flipping its flag is enough for the
                    // redrawn row to show the new state. The activity is then told to add or
                    // remove it from its selection.
                    fileInfo.setCheck(!fileInfo.isCheck());
                    fea.selOrUnselFile(fileInfo);
                    updateSingleRow(position);
                    fea.updateUi();
                }
            }
        });
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, the main thread here, so
     * adapter updates happen on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FileExplorerActivity fea = (FileExplorerActivity) getActivity();
            if (fea != null) {
                // Any incoming message closes the dialog, even one with an unexpected value.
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
            // The clear only affects the previous list, because the next statement replaces the
            // reference with the scan result.
            if (mFileList == null) {
                mFileList = new ArrayList<>();
            }
            mFileList.clear();
            //开始扫描
            mFileList = BaseFileUtil.getSpecificTypeOfFile(getContext(), new String[]{".txt", ".doc", ".docx", ".xls", ".xlsx", ".pdf", ".ppt"});
            // A null or empty result skips sorting and re-marking, but the message is still sent.
            if (mFileList != null && !mFileList.isEmpty()) {
                // All entries are regular files, so this sorts by name ascending, with upper-case
                // names first, for example "Report.pdf" before "notes.txt".
                Collections.sort(mFileList, new SortByFolderAndName(true, true));
                FileExplorerActivity fea = (FileExplorerActivity) getActivity();
                List<FileInfo> seledFiles = fea != null ? fea.getSeledFiles() : null;
                if (seledFiles != null) {
                    // Freshly scanned FileInfo objects differ from the activity's, so matches are
                    // found by absolute path. Every selected entry is compared with every scanned
                    // one.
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
     * Rebinds a single row only when it is visible, so the rest of the list is not redrawn. The
     * child index is the position minus the first visible position: with rows 4 to 9 shown,
     * position 6 maps to child 2.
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
