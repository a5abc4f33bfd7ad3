/*
 * Shows one directory's contents in a list where folders and files get different row layouts, and
 * lets the user step into folders or toggle files for selection. The path comes from the fragment
 * arguments. initDataAfterView hands a runnable to the shared thread pool; it lists, sorts and
 * pre-checks the entries, then posts a message so the Handler gives mFileList to the adapter.
 * Selection lives in the host FileExplorerActivity: rows are pre-checked from its selected files,
 * and each toggle is reported back to it, while entering a folder is delegated to the parent
 * AllFileFragment.
 */
package com.welrarix.android.app.base.fileexplorer.fragment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class FileExplorerFragment extends BaseBmdpFragment {

    /**
     * Directory shown by this fragment, read from the "boco_filepath" argument. When it is null no
     * listing runs and the path label stays unset.
     */
    protected String mPath;

    protected TextView mPathTv;

    protected ListView mLv;

    /**
     * Written by the pool thread in getFileRunnable and handed to the adapter only through the
     * Handler message, never directly from the pool thread.
     */
    protected List<FileInfo> mFileList;
    protected BaseListViewAdapter<FileInfo> mAdapter;

    /**
     * Message code the listing runnable posts once mFileList is built, sorted and pre-checked.
     */
    protected final int MSG_WHAT_GOTFILE = 101;
    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the
     * fragment, and setData runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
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

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_filelist;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();

        Bundle argBundle = getArguments();
        if (argBundle != null) {
            mPath = argBundle.getString("boco_filepath");
        }

        // The parent is cast to AllFileFragment and its activity to FileExplorerActivity, so this
        // fragment must be nested in that parent inside that activity.
        AllFileFragment aff = (AllFileFragment) getParentFragment();
        final FileExplorerActivity fea = (FileExplorerActivity) aff.getActivity();
        mAdapter = new BaseListViewAdapter<FileInfo>(fea){

            // Directories map to type 1, and everything else, including a null item, maps to type
            // 2. Both values must stay below the count of 3 returned by getViewTypeCount.
            @Override
            public int getItemViewType(int position) {

                FileInfo file = getItem(position);
                if (file != null && file.getFile() != null && file.getFile().isDirectory()) {
                    return 1;
                } else {
                    return 2;
                }
            }

            @Override
            public int getViewTypeCount() {
                return 3;
            }

            @Override
            public void convert(BaseListViewHolder helper, int position, FileInfo item) {

                if (item != null) {

                    // Folder rows only show the name. Everything below fills the file row layout
                    // that setLayoutResId picks for type 2.
                    if (getItemViewType(position) == 1) {

                        AutoFitTextView folderNameTv = (AutoFitTextView) helper.getView(R.id.boco_tv_foldername);
                        if (folderNameTv != null) {
                            folderNameTv.setText(item.getFile().getName());
                        }

                    } else {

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

                            // Files with these lower-case image extensions get a Glide thumbnail
                            // loaded from disk, .apk files get their package icon, and anything
                            // else gets the generic icon.
                            if (item.getFile().getName().endsWith(".png") || item.getFile().getName().endsWith(".jpg") ||  item.getFile().getName().endsWith(".jpeg")) {
                                Glide.with(getContext())
                                        .load(item.getFile().getAbsolutePath())
                                        .centerCrop()
                                        .crossFade()
                                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                        .placeholder(R.drawable.boco_ic_file_unknown)
                                        .into(fileIv);
                            } else if (item.getFile().getName().endsWith(".apk")) {

                                Drawable apkIcon = getApkIcon(getContext(), item.getFile().getAbsolutePath());
                                if (apkIcon != null) {
                                    fileIv.setImageDrawable(apkIcon);
                                } else {
                                    fileIv.setImageResource(R.drawable.boco_ic_file_unknown);
                                }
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
                            // A new formatter is built for each row. lastModified is milliseconds
                            // since the epoch, printed in the default time zone with this pattern.
                            DateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            fileDateTv.setText(formater.format(new Date(item.getFile().lastModified())));
                        }
                    }
                }

            }

            // Uses the same type test as getItemViewType, so a recycled view only returns to rows
            // of its own type.
            @Override
            protected int setLayoutResId(int position) {


                if (getItemViewType(position) == 1) {
                    return R.layout.boco_layout_item_folder;
                } else {
                    return R.layout.boco_layout_item_file;
                }
            }
        };
    }

    /**
     * Reads the icon from an APK file that need not be installed. Returns null when the archive
     * can't be parsed or loading the icon runs out of memory, and the caller then shows the
     * generic icon.
     */
    private static Drawable getApkIcon(Context context, String apkPath) {

        Drawable drawable = null;
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath,PackageManager.GET_ACTIVITIES);

        if(info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Pointing both source dirs at the archive lets loadIcon read resources from the file
            // rather than from an installed package.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;

            try {
                drawable = appInfo.loadIcon(pm);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        return drawable;
    }

    /**
     * Runs on a pool thread, so listing, sorting and matching all stay off the UI thread.
     */
    private Runnable getFileRunnable = new Runnable() {
        @Override
        public void run() {

            File[] files = new File(mPath).listFiles(new HideFileFilter());
            // When listing fails, mFileList keeps any list from an earlier run. If there was none,
            // nothing is posted and the list stays empty.
            if (files != null) {
                mFileList = new ArrayList<>();
                for (File f : files) {
                    mFileList.add(new FileInfo(f, false));
                }
            }

            if (mFileList == null) {
                return;
            }

            // Sorting happens before the message is posted, so the adapter receives the final
            // order.
            Collections.sort(mFileList, new SortByFolderAndName(true, true));

            AllFileFragment aff = (AllFileFragment) getParentFragment();
            // The fragment may be detached by the time this runs. In that case the list is left
            // unposted.
            FileExplorerActivity fea = aff != null ? (FileExplorerActivity) aff.getActivity() : null;
            if (fea == null) {
                return;
            }
            List<FileInfo> seledFiles = fea.getSeledFiles();
            if (seledFiles != null) {

                // Each selected file is compared by absolute path against every entry, so the cost
                // is the selected count times the entry count. A match only sets the check and
                // never clears one.
                for (FileInfo seledFile : seledFiles) {
                    for (FileInfo file : mFileList) {
                        if (seledFile.getFile().getAbsolutePath().equals(file.getFile().getAbsolutePath())) {
                            file.setCheck(true);
                        }
                    }
                }
            }

            mHandler.sendEmptyMessage(MSG_WHAT_GOTFILE);
        }
    };

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        mPathTv = (TextView) rootView.findViewById(R.id.boco_tv_path);
        if (mPathTv != null && mPath != null) {
            mPathTv.setText(mPath);
        }

        mLv = (ListView) rootView.findViewById(R.id.boco_lv_file);
        if (mLv != null && mAdapter != null) {
            mLv.setAdapter(mAdapter);
        }
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();

        // Listing needs a path. Without one the list stays empty.
        if (mPath != null && getFileRunnable != null) {
            ThreadPoolManager.getInstance().execute(getFileRunnable);
        }
    }

    @Override
    protected void initAction() {
        super.initAction();

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                AllFileFragment aff = (AllFileFragment) getParentFragment();
                FileExplorerActivity fea = (FileExplorerActivity) aff.getActivity();

                final FileInfo fileInfo = (FileInfo) adapterView.getItemAtPosition(i);
                if (aff != null && fileInfo != null && fileInfo.getFile() != null) {
                    if (fileInfo.getFile().isDirectory()) {

                        if (fileInfo.getFile().getName() != null && !fileInfo.getFile().getName().isEmpty()) {
                            // The child path is built by joining, e.g. mPath "root/docs" and
                            // folder "img" give "root/docs/img", which the parent fragment then
                            // opens.
                            String go2Path = mPath + File.separator + fileInfo.getFile().getName();
                            aff.go2Path(go2Path);
                        }
                    } else {
                        // A file toggles its own check first. Then the activity's selection is
                        // updated, only this row is redrawn, and the activity refreshes its own
                        // UI.
                        fileInfo.setCheck(!fileInfo.isCheck());
                        fea.selOrUnselFile(fileInfo);
                        updateSingleRow(i);
                        fea.updateUi();
                    }
                }
            }
        });
    }

    /**
     * Redraws one row without notifying the whole adapter: when the index is on screen, its child
     * view is passed back to getView for rebinding. For example, first visible 10 and index 12
     * rebind child 2. An off-screen index does nothing, and that row picks up its state when it is
     * next bound.
     */
    private void updateSingleRow(int index) {
        if (mLv != null && mAdapter != null) {
            int start = mLv.getFirstVisiblePosition();
            int j= mLv.getLastVisiblePosition();
            for(int i=start;i<=j;i++) {
                if(index==i) {
                    View view1 = mLv.getChildAt(i-start);
                    mAdapter.getView(i, view1, mLv);
                }
            }
        }
    }
}
