/*
 * Shows a tabbed file picker over external storage, one fragment per file category. The activity
 * holds the selection shared by all tabs: selOrUnselFile adds or drops a file, and updateUi then
 * writes the count and total byte size into the confirm button and a text view. Switching to tabs
 * 1 to 4 reloads that tab's data, and the back arrow steps back through the first tab's fragment
 * stack before closing.
 */
package com.welrarix.android.app.base.fileexplorer.activity;

import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.activity.BaseBmdpTopTabActivity;
import com.welrarix.android.app.base.adapter.BaseFragmentPagerAdapter;
import com.welrarix.android.app.base.entity.BaseTabEntity;
import com.welrarix.android.app.base.fileexplorer.entity.FileInfo;
import com.welrarix.android.app.base.fileexplorer.fragment.AllFileFragment;
import com.welrarix.android.app.base.fileexplorer.fragment.ApkFileFragment;
import com.welrarix.android.app.base.fileexplorer.fragment.DocFileFragment;
import com.welrarix.android.app.base.fileexplorer.fragment.PictureFragment;
import com.welrarix.android.app.base.fileexplorer.fragment.ZipFileFragment;
import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.android.app.base.utils.file.BaseFileUtil;
import com.welrarix.android.titlebar.BocoTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class FileExplorerActivity extends BaseBmdpTopTabActivity {

    protected TextView mSelLengthTv;
    protected Button mConfirmBtn;
    /**
     * Created by the first selOrUnselFile call and null until then, so getSeledFiles can return
     * null.
     */
    protected List<FileInfo> mSeledFiles;

    @Override
    protected boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setMainView() {
        return R.layout.boco_activity_fileexplorer;
    }

    @Override
    protected List<BaseTabEntity> initTabList() {
        List<BaseTabEntity> tabList=new ArrayList<BaseTabEntity>();
        // If external storage is not mounted, only a warning is shown and an empty tab list is
        // returned, which the back arrow treats as a reason to finish.
        if(!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)){
            warningToast("暂时没有外部存储",Toast.LENGTH_SHORT,true);
        }else {
            // Tab order is relied on elsewhere: the back arrow casts index 0 to AllFileFragment,
            // and onTabSeled casts indexes 1 to 4 to the picture, package, document and archive
            // fragments.
            AllFileFragment allFg=new AllFileFragment();
            tabList.add(new BaseTabEntity(0,"全部",allFg));

            PictureFragment picFg=new PictureFragment();
            tabList.add(new BaseTabEntity(0,"图片",picFg));

            ApkFileFragment apkFg=new ApkFileFragment();
            tabList.add(new BaseTabEntity(0,"安装包",apkFg));

            DocFileFragment docFg=new DocFileFragment();
            tabList.add(new BaseTabEntity(0,"文档",docFg));

            ZipFileFragment zipFg=new ZipFileFragment();
            tabList.add(new BaseTabEntity(0,"压缩档",zipFg));
        }
        return tabList;
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        if (mTitleBar != null){
            mTitleBar.setTitle(getResources().getString(R.string.boco_str_fileselect));
            // Clears existing left actions so this back arrow is the only one.
            mTitleBar.removeAllLeftActions();
            mTitleBar.addLeftAction(new BocoTitleBar.Action() {
                @Override
                public int setDrawable() {
                    return R.drawable.boco_ic_arrow_back;
                }

                @Override
                public void onClick() {
                    int curItem=mViewPager.getCurrentItem();
                    // An adapter with no pages means storage was not mounted, so there is nothing
                    // to step back through.
                    if(mViewPager.getAdapter().getCount()==0){
                        finish();
                        return ;
                    }
                    // Only the first tab handles back: it pops AllFileFragment's own fragment
                    // stack, and finishes the activity once that stack is null or empty.
                    if(curItem==0){
                        AllFileFragment allFg=(AllFileFragment)((BaseFragmentPagerAdapter)mViewPager.getAdapter()).getItem(0);
                        Stack<BaseBmdpFragment> fragmentStack= allFg.getFragmentStack();
                        if(fragmentStack==null||fragmentStack.isEmpty()){
                            finish();
                            return ;
                        }
                        allFg.popFragment();
                    }
                }
            });
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mSelLengthTv=(TextView)findViewById(R.id.boco_tv_sellength);
        mConfirmBtn=(Button)findViewById(R.id.boco_btn_confirm);
        if(mViewPager!=null){
            // A limit of 4 keeps all five tab fragments alive at once, since up to four pages
            // beside the current one are retained.
            mViewPager.setOffscreenPageLimit(4);
        }
    }

    public List<FileInfo> getSeledFiles(){
        return mSeledFiles;
    }

    public void selOrUnselFile(FileInfo fileInfo){
        if (mSeledFiles == null) {
            mSeledFiles = new ArrayList<>();
        }
        // An unchecked file is matched by absolute path, so the entry removed can be a different
        // FileInfo object for the same file.
        if (fileInfo != null && fileInfo.isCheck()) {
            mSeledFiles.add(fileInfo);
        } else if (fileInfo != null && !fileInfo.isCheck()) {
            FileInfo toDelFile = null;
            // The loop runs to the end, so when several entries share the path the last one is
            // removed, and only that one.
            for (FileInfo seledFild : mSeledFiles) {
                if (seledFild.getFile().getAbsolutePath().equals(fileInfo.getFile().getAbsolutePath())) {
                    toDelFile = seledFild;
                }
            }
            if (toDelFile != null) {
                mSeledFiles.remove(toDelFile);
            }
        }
    }

    public void updateUi(){
        if (mSeledFiles != null && !mSeledFiles.isEmpty()) {
            if (mConfirmBtn != null) {
                mConfirmBtn.setEnabled(true);
                mConfirmBtn.setText("确定(" + mSeledFiles.size() + ")");
            }
            // Only regular files add to the total; directories and missing files count as 0 bytes.
            // For example, files of 1024 and 2048 bytes give 3072, which BaseFileUtil.genearteSize
            // then formats.
            long totalSelLength = 0;
            for (FileInfo fileInfo: mSeledFiles
                    ) {
                if (fileInfo != null && fileInfo.getFile() != null && fileInfo.getFile().isFile()){
                    totalSelLength += fileInfo.getFile().length();
                }
            }
            if (mSelLengthTv != null) {
                mSelLengthTv.setText("已选" + BaseFileUtil.genearteSize(totalSelLength));
            }
        }else{
            // With nothing selected the button is disabled and both texts show zero.
            if (mConfirmBtn != null) {
                mConfirmBtn.setEnabled(false);
                mConfirmBtn.setText("确定("+0+")");
            }
            if (mSelLengthTv != null) {
                mSelLengthTv.setText("已选" + 0 + "B");
            }
        }
    }

    @Override
    protected void onTabSeled(int checkedIndex) {
        super.onTabSeled(checkedIndex);
        // Index 0 is not reloaded here; each cast depends on the order built in initTabList.
        switch (checkedIndex){
            case 1:
                PictureFragment picFg=(PictureFragment)mTabList.get(1).getFragment();
                if(picFg!=null){
                    picFg.reloadData();
                }
                break;
            case 2:
                ApkFileFragment apkFg=(ApkFileFragment)mTabList.get(2).getFragment();
                if(apkFg!=null){
                    apkFg.reloadData();
                }
                break;
            case 3:
                DocFileFragment docFg=(DocFileFragment)mTabList.get(3).getFragment();
                if(docFg!=null){
                    docFg.reloadData();
                }
                break;
            case 4:
                ZipFileFragment zipFg=(ZipFileFragment)mTabList.get(4).getFragment();
                if(zipFg!=null){
                    zipFg.reloadData();
                }
                break;
        }
    }
}
