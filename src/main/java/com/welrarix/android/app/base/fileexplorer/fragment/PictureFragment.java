/*
 * Lists the device's picture folders from the MediaStore and shows each as an expandable group
 * whose single child is a four-column grid of that folder's pictures, where taps toggle selection.
 * reloadData shows progress and runs the folder scan on the shared pool. The Handler then replaces
 * mImageFolders, clears cached pictures, hides progress and builds a fresh adapter. Expanding a
 * group runs a GetImgRunnable for that index, and its list is cached in mPicMaps under the group
 * index once the Handler accepts it. Selection state lives in FileExplorerActivity, which supplies
 * selected files to pre-check pictures and is told of each toggle.
 */
package com.welrarix.android.app.base.fileexplorer.fragment;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.fileexplorer.activity.FileExplorerActivity;
import com.welrarix.android.app.base.fileexplorer.comparator.SortByFolderAndName;
import com.welrarix.android.app.base.fileexplorer.entity.FileInfo;
import com.welrarix.android.app.base.fileexplorer.entity.ImageFolder;
import com.welrarix.android.app.base.fileexplorer.filter.PicFileFilter;
import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.android.app.base.threadpool.ThreadPoolManager;
import com.welrarix.android.app.base.ui.autofittextview.AutoFitTextView;
import com.welrarix.android.app.base.ui.noscrollgridview.NoScrollGridView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class PictureFragment extends BaseBmdpFragment {

    private ExpandableListView mElv;

    /**
     * Directory paths already turned into folders during the current scan, so each directory
     * yields one ImageFolder.
     */
    private HashSet<String> mDirPaths = new HashSet<>();

    private List<ImageFolder> mImageFolders = new ArrayList<>();
    /**
     * Picture lists keyed by group position in mImageFolders. A group has no entry until its
     * GetImgRunnable result is accepted, and the map is emptied whenever a new folder list
     * arrives.
     */
    private Map<Integer, List<FileInfo>> mPicMaps = new HashMap<>();

    private BaseExpandableListAdapter mElvAdapter;

    private final int MSG_WHAT_GOTPICFOLDER=201;
    private final int MSG_WHAT_GOTPIC=202;
    /**
     * Bound to the thread that constructs the fragment, so both messages update fields and
     * adapters there rather than on pool threads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case MSG_WHAT_GOTPICFOLDER:
                        mImageFolders = (List<ImageFolder>) msg.obj;
                        // Keys are positions in the old folder list, so cached pictures are
                        // dropped when that list is replaced.
                        mPicMaps.clear();

                        FileExplorerActivity fea = (FileExplorerActivity) getActivity();
                        if (fea != null) {
                            fea.dismissProgressAlert();
                        }

                        initPicFolderElv();
                        break;
                    case MSG_WHAT_GOTPIC:

                        GetImgRunnable r = (GetImgRunnable) msg.obj;
                        // A task holds the folder list that was current when it was created. If a
                        // rescan has replaced that list, its result belongs to other positions and
                        // is dropped, but the adapter is still refreshed.
                        if (r.folders == mImageFolders && r.result != null) {
                            mPicMaps.put(r.index, r.result);
                        }
                        mElvAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    };

    /**
     * Builds a new adapter on every folder scan and attaches it if the list view exists. The
     * adapter reads mImageFolders and mPicMaps live rather than copying them.
     */
    private void initPicFolderElv() {
        mElvAdapter = new BaseExpandableListAdapter() {

            class GroupHolder {
                ImageView groupIndicatorIv;
                AutoFitTextView folderNameAtv;
            }

            class ChildHolder {
                NoScrollGridView picGv;
            }

            @Override
            public int getGroupCount() {
                return mImageFolders != null?mImageFolders.size():0;
            }

            @Override
            public int getChildrenCount(int i) {
                // 一个ExpandableListView的Group下有一个noScrollGridView
                return 1;
            }

            @Override
            public Object getGroup(int i) {
                return mImageFolders != null?mImageFolders.get(i):null;
            }

            @Override
            public Object getChild(int i, int i1) {
                // No child object is exposed; the child view reads its pictures from mPicMaps by
                // group position instead.
                return null;
            }

            @Override
            public long getGroupId(int i) {
                return i;
            }

            @Override
            public long getChildId(int i, int i1) {
                return i1;
            }

            @Override
            public boolean hasStableIds() {
                return false;
            }

            @Override
            public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {

                GroupHolder gh = null;
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.boco_layout_item_foldergroup, null);

                    gh = new GroupHolder();
                    gh.groupIndicatorIv = (ImageView) view.findViewById(R.id.boco_iv_groupindicator);
                    gh.folderNameAtv = (AutoFitTextView) view.findViewById(R.id.boco_atv_foldername);
                    view.setTag(gh);
                } else {
                    gh = (GroupHolder) view.getTag();
                }

                // b is the expanded flag: expanded groups show the down arrow and collapsed ones
                // the right arrow.
                if (b) {
                    gh.groupIndicatorIv.setImageResource(R.drawable.boco_ic_arrow_dropdown);
                } else {
                    gh.groupIndicatorIv.setImageResource(R.drawable.boco_ic_arrow_dropright);
                }

                // Shows empty text when the group or its name is null. Otherwise every "/" is
                // removed, so a name "/Camera" shows as "Camera".
                gh.folderNameAtv.setText(getGroup(i) != null ?((ImageFolder) getGroup(i)).getName() != null? ((ImageFolder) getGroup(i)).getName().replaceAll("/", "") : "" : "");

                return view;
            }

            @Override
            public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {

                ChildHolder ch = null;
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.boco_layout_item_imggrid, null);

                    ch = new ChildHolder();
                    ch.picGv = (NoScrollGridView) view.findViewById(R.id.boco_gv_pic);
                    ch.picGv.setNumColumns(4);
                    view.setTag(ch);
                } else {
                    ch = (ChildHolder) view.getTag();
                }

                // Null until this group's pictures have loaded, and then the grid shows no items.
                // A new grid adapter is built on each bind, so it always reads the latest list.
                final List<FileInfo> picList = mPicMaps.get(i);
                final BaseAdapter adapter = new BaseAdapter() {

                    class GridHolder {
                        ImageView picIv;
                        FrameLayout picSelLayout;
                        ImageView picSelIv;
                    }

                    @Override
                    public int getCount() {
                        return picList != null?picList.size():0;
                    }

                    @Override
                    public Object getItem(int pos) {
                        return picList != null?picList.get(pos):null;
                    }

                    @Override
                    public long getItemId(int pos) {
                        return pos;
                    }

                    @Override
                    public View getView(int pos, View view, ViewGroup viewGroup) {

                        GridHolder gh = null;

                        if (view == null) {

                            gh = new GridHolder();
                            view = LayoutInflater.from(getContext()).inflate(R.layout.boco_layout_picsel, null);

                            gh.picSelLayout = (FrameLayout) view.findViewById(R.id.boco_layout_picsel);
                            gh.picIv = (ImageView) view.findViewById(R.id.boco_iv_img);
                            gh.picSelIv = (ImageView) view.findViewById(R.id.boco_iv_picsel);
                            view.setTag(gh);
                        } else {
                            gh = (GridHolder) view.getTag();
                        }

                        DisplayMetrics metric = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
                        int screenWidth = metric.widthPixels;
                        // Four columns share the screen width after five spacings are taken off.
                        // For example, width 1080 and spacing 12 give (1080 - 60) / 4 = 255 pixels
                        // per square item.
                        int itemWidthHeight = (screenWidth - getResources().getDimensionPixelSize(R.dimen.boco_space_picgrid) * 5) / 4;

                        // Reuses the recycled view's layout params when present, else creates
                        // AbsListView params, so each item is sized as a square every time it
                        // binds.
                        AbsListView.LayoutParams params  = (AbsListView.LayoutParams) gh.picSelLayout.getLayoutParams();
                        if (params == null) {
                            params = new AbsListView.LayoutParams(itemWidthHeight, itemWidthHeight);

                        } else {
                            params.width = itemWidthHeight;
                            params.height = itemWidthHeight;
                        }

                        gh.picSelLayout.setLayoutParams(params);

                        FileInfo fileInfo = picList.get(pos);
                        if (fileInfo != null) {
                            Glide.with(getContext())
                                    .load(picList.get(pos).getFile().getAbsolutePath())
                                    .centerCrop()
                                    .crossFade()
                                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                    .placeholder(R.drawable.boco_ic_file_unknown)
                                    .into(gh.picIv);

                            // The overlay follows the FileInfo check flag. Taps flip the flag, and
                            // notifyDataSetChanged redraws the overlay.
                            if (fileInfo.isCheck()) {
                                gh.picSelIv.setVisibility(View.VISIBLE);
                            } else {
                                gh.picSelIv.setVisibility(View.GONE);
                            }
                        }
                        return view;
                    }
                };

                ch.picGv.setAdapter(adapter);
                ch.picGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        FileInfo fileInfo = (FileInfo) adapterView.getItemAtPosition(i);
                        if (fileInfo != null) {
                            // The tapped picture's flag flips first. With an activity present, its
                            // selection is then updated, the grid is redrawn and the activity's UI
                            // is refreshed. Without an activity, only the flag changes.
                            fileInfo.setCheck(!fileInfo.isCheck());

                            FileExplorerActivity fea = (FileExplorerActivity) getActivity();
                            if (fea != null) {
                                fea.selOrUnselFile(fileInfo);
                                adapter.notifyDataSetChanged();
                                fea.updateUi();
                            }
                        }
                    }
                });

                return view;
            }

            @Override
            public boolean isChildSelectable(int i, int i1) {
                // Child rows are not selectable themselves; taps are handled by the grid's own
                // item listener.
                return false;
            }
        };

        if (mElv != null) {
            mElv.setAdapter(mElvAdapter);
        }
    }

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_picture;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mElv = (ExpandableListView) rootView.findViewById(R.id.boco_elv_picture);
    }

    /**
     * Runs on a pool thread. It walks every MediaStore image with one of four MIME types, sorted
     * by display name, and posts the built folder list to the Handler when done.
     */
    private Runnable getImgFolderRunnable = new Runnable() {
        @Override
        public void run() {

            List<ImageFolder> folders = new ArrayList<>();
            String firstImage = null;
            Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            FileExplorerActivity fea = (FileExplorerActivity) getActivity();
            if (fea == null) {
                return;
            }
            ContentResolver mContentResolver = fea.getContentResolver();
            Cursor mCursor = mContentResolver.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=?", new String[] { "image/jpeg",
                    "image/png", "image/jpg", "image/gif" }, MediaStore.Images.Media.DISPLAY_NAME);

            Log.e("TAG", mCursor.getCount() + "");
            while (mCursor.moveToNext()) {

                // Reads each row's file path column. The path's parent directory is what becomes a
                // folder.
                String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));

                if (firstImage == null) {
                    firstImage = path;
                }

                File parentFile = new File(path);
                if (parentFile == null) continue;

                String dirPath = parentFile.getParentFile().getAbsolutePath();
                File file = new File(dirPath);
                // Entries that are not directories, or are empty or unreadable, are skipped.
                String[] names = file != null ? file.list() : null;
                if (file == null || !file.isDirectory() || names == null || names.length <= 0) continue;

                if (mDirPaths == null) {
                    mDirPaths = new HashSet<>();
                }

                // Only the first image seen in a directory, in display-name order, becomes that
                // folder's first image path. Later rows from the same directory are skipped.
                if (mDirPaths.contains(dirPath)) continue;

                mDirPaths.add(dirPath);
                ImageFolder imageFolder = new ImageFolder();
                imageFolder.setDir(dirPath);
                imageFolder.setFirstImagePath(path);

                // The count comes from listing the directory by extension, not from the MediaStore
                // rows, so it can include files the query did not return.
                String[] picNames = file.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {

                        return filename != null &&
                                (filename.endsWith(".jpg") ||
                                        filename.endsWith(".gif") ||
                                        filename.endsWith(".png") ||
                                        filename.endsWith(".jpeg") ||
                                        filename.endsWith(".gif"));
                    }
                });
                int picSize = picNames != null ? picNames.length : 0;
                imageFolder.setCount(picSize);
                folders.add(imageFolder);
            }

            mCursor.close();
            // Nulled so the next scan starts with an empty set; otherwise every folder would be
            // skipped by the next scan.
            mDirPaths = null;
            mHandler.obtainMessage(MSG_WHAT_GOTPICFOLDER, folders).sendToTarget();
        }
    };

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
    }

    /**
     * Entry point for a scan; no lifecycle method in this class starts one. The progress shown
     * here is dismissed when the folder message arrives.
     */
    public void reloadData() {

        FileExplorerActivity fea = (FileExplorerActivity) getActivity();
        if (fea != null) {
            fea.showProgress(0, "正在扫描文件", false);
        }

        ThreadPoolManager.getInstance().execute(getImgFolderRunnable);
    }

    @Override
    protected void initAction() {
        super.initAction();

        // Pictures load each time a group expands, so re-expanding a group reloads its list and
        // replaces the cached one.
        mElv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                loadPictures(i);
            }
        });
    }

    /**
     * Each expansion queues a separate pool task. Several can run for one index, and the last
     * result accepted by the Handler overwrites the earlier ones.
     */
    private void loadPictures(int index) {
        ThreadPoolManager.getInstance().execute(new GetImgRunnable(index));
    }

    /**
     * Lists one group's folder with PicFileFilter, sorts it, marks selected files by path, and
     * posts itself with GOTPIC; the handler stores the result under the group index. GOTPIC is
     * posted even when listing fails, so the grid always refreshes.
     */
    private class GetImgRunnable implements Runnable {

        private int index;
        /**
         * The field initializer runs when the task is created from the expand listener, capturing
         * the current list by reference for the Handler's identity check.
         */
        private final List<ImageFolder> folders = mImageFolders;
        private List<FileInfo> result;
        public GetImgRunnable(int index) {
            this.index = index;
        }

        @Override
        public void run() {

            // The index is a group position, read against the mImageFolders list held when the
            // task was created.
            String path = folders.get(index).getDir();
            // The grid listing uses PicFileFilter, while the folder count uses its own extension
            // filter, so grid size and count come from separate filters.
            File[] files = new File(path).listFiles(new PicFileFilter());
            if (files != null) {
                List<FileInfo> fileList = new ArrayList<>();
                for (File f : files) {
                    fileList.add(new FileInfo(f, false));
                }

                // Sorting happens on the pool thread, so the grid receives the final order.
                Collections.sort(fileList, new SortByFolderAndName(true, true));

                FileExplorerActivity fea = (FileExplorerActivity) getActivity();
                List<FileInfo> seledFiles = fea != null ? fea.getSeledFiles() : null;
                if (seledFiles != null) {

                    // Selected files are matched by absolute path, and a match only sets the
                    // check, never clears it.
                    for (FileInfo seledFile : seledFiles) {
                        for (FileInfo file : fileList) {
                            if (seledFile.getFile().getAbsolutePath().equals(file.getFile().getAbsolutePath())) {
                                file.setCheck(true);
                            }
                        }
                    }
                }

                result = fileList;
            }
            // The task itself is the message object; the Handler reads its index, folders and
            // result from it.
            mHandler.obtainMessage(MSG_WHAT_GOTPIC, this).sendToTarget();
        }
    };
}
