/*
 * Adds a pull-to-refresh, load-more list on top of the gateway activity; the subclass supplies an
 * adapter, the request hooks and two result hooks. Pulling down resets the page to 1 and sends a
 * refresh request, whose listener ends the refresh animation before passing the response to
 * refreshViewWithDataAfterRefresh. Loading more sends a request for the next page, and its result
 * goes to refreshViewWithDataAfterLoadMore. Both requests share the class and method cached in
 * BaseBmdpActivity, and both read currentPageIndex.
 */
package com.welrarix.android.app.base.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.adapter.BaseListViewAdapter;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.cptr.PtrClassicFrameLayout;
import com.welrarix.android.cptr.PtrDefaultHandler;
import com.welrarix.android.cptr.PtrFrameLayout;
import com.welrarix.android.cptr.loadmore.OnLoadMoreListener;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

/**
 * 有下拉刷新、上拉加载列表BaseActivity
 */

public abstract class BaseBmdpListActivity extends BaseBmdpActivity {
    protected PtrClassicFrameLayout mClassicPtrLayout;
    protected ListView mListView;
    protected BaseListViewAdapter mAdapter;

    /**
     * Only the refresh handler sets this, back to 1. Nothing in this class advances it after a
     * page loads, so load more asks for currentPageIndex + 1 unless a subclass updates it.
     */
    protected int currentPageIndex = 1;// 当前页码
    /**
     * Set during construction, like mCanRetry, so an override of setSizeNumberPerPage must not
     * read subclass fields.
     */
    protected int sizeNumberPerPage = setSizeNumberPerPage();// 每页数目

    protected BMDPBaseResponseListener mLoadMoreResponseListener;
    protected BMDPBaseResponseListener mRefreshResponseListener;

    protected int setSizeNumberPerPage() {
        return 20;
    }

    protected abstract BaseListViewAdapter setAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final int setMainView() {
        return R.layout.boco_layout_listview;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        mAdapter = setAdapter();
    }

    @Override
    protected void initView() {
        super.initView();
        mClassicPtrLayout = (PtrClassicFrameLayout) mMainView.findViewById(R.id.boco_layout_ptrclassic);
        mClassicPtrLayout.setCustomHeaderProgressView(getResources().getDrawable(R.drawable.boco_animation_progress));
        mListView = (ListView) mMainView.findViewById(R.id.boco_base_listview);
        // The same setCanLoadMore answer enables the footer here and, in initAction, decides
        // whether a load-more listener is registered.
        mClassicPtrLayout.setLoadMoreEnable(setCanLoadMore());
        if (mAdapter != null) {
            mListView.setAdapter(mAdapter);
        }
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
    }

    @Override
    protected void initAction() {
        super.initAction();
        if (mClassicPtrLayout != null && mListView != null) {
            mClassicPtrLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Resetting before the request makes every pull start again from the first
                    // page.
                    currentPageIndex = 1;
                    requestRefreshBmdpData();
                }
            });
        }
        if (setCanLoadMore()) {
            mClassicPtrLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void loadMore() {
                    requestLoadMoreBmdpData();
                }
            });
        }
    }

    @Override
    protected SweetAlertDialog.OnSweetClickListener setRetryListener() {
        return new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                mClassicPtrLayout.autoRefresh();
            }
        };
    }

    // 是否可以上拉加载下一页数据
    protected boolean setCanLoadMore() {
        return true;
    }

    protected void requestRefreshBmdpData() {
        if (mIboClass == null) {
            mIboClass = setIboClass();
        }
        if (mRequestMethod == null) {
            mRequestMethod = setRequestMethod();
        }
        if (mRefreshResponseListener == null) {
            mRefreshResponseListener = setRefreshResponseListener();
        }
        mRetryListener = setRetryListener();

        // Page number and size are written into the parameters only when setRequestParam returns
        // an object; a null parameter object is still sent. With page 1 and size 20, the request
        // asks for the first page of 20 rows.
        if (mIboClass != null && mRequestMethod != null && mRefreshResponseListener != null) {
            mRequestParam = setRequestParam();
            // 加载刷新数据
            if (mRequestParam != null) {
                mRequestParam.setCurrentPageIndex(currentPageIndex);
                mRequestParam.setPageSize(sizeNumberPerPage);
            }
            BMDPRxRequest.rxRequest(mWeakActivity, mIboClass, mRequestMethod, mRequestParam, mTimeoutMiSeconds,
                    mRefreshResponseListener, mCanRetry, mCanRetry ? mRetryListener : null);
        } else {
            getResources().getDimensionPixelSize(R.dimen.boco_marginbottom_toast);
            infoToast("请先配置Bmdp必要参数", 0, true);
        }
    }

    protected void requestLoadMoreBmdpData() {
        if (mIboClass == null) {
            mIboClass = setIboClass();
        }
        if (mRequestMethod == null) {
            mRequestMethod = setRequestMethod();
        }
        if (mLoadMoreResponseListener == null) {
            mLoadMoreResponseListener = setLoadMoreResponseListener();
        }

        // Unlike a refresh, this request never offers a retry dialog, and the retry listener is
        // not rebuilt. With currentPageIndex 1 and size 20, it asks for page 2 with a page size of
        // 20.
        if (mIboClass != null && mRequestMethod != null && mLoadMoreResponseListener != null) {
            mRequestParam = setRequestParam();
            if (mRequestParam != null) {
                mRequestParam.setCurrentPageIndex(currentPageIndex + 1);
                mRequestParam.setPageSize(sizeNumberPerPage);
            }
            BMDPRxRequest.rxRequest(mWeakActivity, mIboClass, mRequestMethod, mRequestParam, mTimeoutMiSeconds,
                    mLoadMoreResponseListener, false, null);
        } else {
            getResources().getDimensionPixelSize(R.dimen.boco_marginbottom_toast);
            infoToast("请先配置Bmdp必要参数", 0, true);
        }
    }

    /**
     * The refresh animation is ended on both success and failure, before the subclass hook or the
     * base failure handling runs.
     */
    protected BMDPBaseResponseListener setRefreshResponseListener() {
        return new BMDPBaseResponseListener(mWeakActivity) {
            @Override
            public void onSuccess(CommMsgResponse result) {
                mClassicPtrLayout.refreshComplete();
                refreshViewWithDataAfterRefresh(result);
            }

            @Override
            public void onFail(String errorMsg, boolean retry, SweetAlertDialog.OnSweetClickListener retryListener) {
                mClassicPtrLayout.refreshComplete();
                super.onFail(errorMsg, retry, retryListener);
            }

        };
    }

    /**
     * On failure the footer is finished with true before the base failure handling runs. On
     * success only refreshViewWithDataAfterLoadMore runs, so ending the footer is left to that
     * hook.
     */
    protected BMDPBaseResponseListener setLoadMoreResponseListener() {
        return new BMDPBaseResponseListener(mWeakActivity) {
            @Override
            public void onSuccess(CommMsgResponse result) {
                refreshViewWithDataAfterLoadMore(result);
            }

            @Override
            public void onFail(String errorMsg, boolean retry, SweetAlertDialog.OnSweetClickListener retryListener) {
                mClassicPtrLayout.loadMoreComplete(true);
                super.onFail(errorMsg, retry, retryListener);
            }
        };
    }

    protected void refreshViewWithDataAfterRefresh(CommMsgResponse result) {

    }

    protected void refreshViewWithDataAfterLoadMore(CommMsgResponse result) {

    }
}
