/*
 * Base for tab content fragments that load their data once, lazily. Before the view is built it
 * reads the TabInfo parcel from the arguments under the tab activity's key; after the view it
 * calls lazyLoad at once if the tab's hasTips flag is already set, then inflates the root view.
 * When the fragment later becomes visible, onVisible sets the flag and calls lazyLoad only if the
 * flag was still clear and the root view exists, so a visibility hint that arrives before that is
 * skipped.
 */
package com.welrarix.android.app.base.tab.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.android.app.base.tab.activity.BocoBmdpHSBaseTabActivity;
import com.welrarix.android.app.base.tab.pojo.TabInfo;

/**
 * Tab内容Fragment的父类
 * 
 */
public abstract class BocoBmdpHSBaseTabFragment extends BaseBmdpFragment
{
	
	private View rootView;
	
	protected Bundle tabBundle;
	
	protected TabInfo tabinfo;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
	@Override
	protected void initDataBeforeView()
	{
		super.initDataBeforeView();
		// The fragment must have arguments holding a TabInfo under ARGUMENTS_NAME; a missing
		// bundle throws here, and a missing entry leaves tabinfo null for initDataAfterView to
		// dereference.
		tabBundle = getArguments();
        tabinfo = (TabInfo) tabBundle.getParcelable(BocoBmdpHSBaseTabActivity.ARGUMENTS_NAME);
	}
	
	@Override
	protected void initDataAfterView()
	{
		super.initDataAfterView();
		//第一次加载
		
		if (tabinfo.isHasTips())
		{
			lazyLoad();
		}		
		//初始化根布局
		rootView = LayoutInflater.from(getContext()).inflate(setMainView(), (ViewGroup) null);
                
        
	}
	
	@Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            onVisible();
        }
    }
	
    protected void onVisible() {
    	// The set flag keeps later visibility changes from loading again.
    	if (tabinfo != null && !tabinfo.isHasTips() && rootView != null){
    		tabinfo.setHasTips(true);
    		lazyLoad();    		    		
    	}
    }
    
    /**
     *  各个子类在此重写以实现第一次加载数据
     */
	protected abstract void lazyLoad();
    
    
}
