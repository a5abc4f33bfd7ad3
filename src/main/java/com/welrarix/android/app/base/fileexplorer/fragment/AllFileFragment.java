/*
 * Shows the device's external storage as a stack of FileExplorerFragment listings inside one child
 * container, starting at the storage root. go2Path hides the current listing, pushes it and adds a
 * new one for the given path. popFragment removes the current listing and shows the one popped
 * from the stack. initDataBeforeView must run before initView, because it creates the child
 * manager and the first listing that initView adds.
 */
package com.welrarix.android.app.base.fileexplorer.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.fragment.BaseBmdpFragment;

import java.util.Stack;

/**
 * 文件管理器的一级界面，所有的文件都在此将显示
 */
public class AllFileFragment extends BaseBmdpFragment {

    /**
     * This is the listing on screen, and it is never on the stack itself.
     */
    protected BaseBmdpFragment mCurrentFragment;
    protected FragmentManager mFm;
    /**
     * Holds earlier listings that are hidden but not removed, so their scroll position and state
     * survive going back.
     */
    protected Stack<BaseBmdpFragment> mFragmentStack;
    protected String mRootPath;

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_allfile;
    }

    public Stack<BaseBmdpFragment> getFragmentStack() {
        return mFragmentStack;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        mFragmentStack = new Stack<>();
        mRootPath = Environment.getExternalStorageDirectory().toString();
        mFm = getChildFragmentManager();
        mCurrentFragment = new FileExplorerFragment();
        Bundle argBundle = new Bundle();
        // The listing reads its directory from this argument key, and go2Path uses the same key.
        argBundle.putString("boco_filepath", mRootPath);
        mCurrentFragment.setArguments(argBundle);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        FragmentTransaction ft = mFm.beginTransaction();
        // Removes the listings restored by a recreation, so they do not show beside the new one
        if (mFm.getFragments() != null) {
            for (Fragment fragment : mFm.getFragments()) {
                if (fragment != null) {
                    ft.remove(fragment);
                }
            }
        }
        ft.add(R.id.boco_layout_list, mCurrentFragment);
        ft.commit();
    }

    @Override
    protected void initAction() {
        super.initAction();
    }

    /**
     * 前往指定路径
     *
     * @param go2Path
     */
    public void go2Path(String go2Path) {
        mFragmentStack.push(mCurrentFragment);
        FragmentTransaction ft = mFm.beginTransaction();
        // Hiding rather than removing keeps the previous listing alive so that popFragment can
        // show it again.
        ft.hide(mCurrentFragment);
        mCurrentFragment = new FileExplorerFragment();
        Bundle argBundle = new Bundle();
        argBundle.putString("boco_filepath", go2Path);
        mCurrentFragment.setArguments(argBundle);
        ft.add(R.id.boco_layout_list, mCurrentFragment);
        ft.commit();
    }

    /**
     * 返回上一级目录
     */
    public void popFragment() {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.remove(mCurrentFragment);
        // Stack.pop throws EmptyStackException when only the root listing is left, so callers must
        // first check that getFragmentStack is not empty.
        mCurrentFragment = mFragmentStack.pop();
        ft.show(mCurrentFragment);
        ft.commit();
    }

}
