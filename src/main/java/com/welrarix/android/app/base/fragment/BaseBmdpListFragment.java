/*
 * Pull-to-refresh, paged list fragment over BMDP requests. Its onCreateView replaces the base flow
 * and does not call the four init hooks. It inflates the list layout, attaches the subclass
 * adapter, and wires the refresh and load-more gestures to their own request methods. A refresh
 * resets currentPageIndex to 0 and requests that page through the refresh listener. A load-more
 * requests currentPageIndex + 1 through the load-more listener, and nothing in this class advances
 * the index, so the subclass's load-more callback owns paging. Both listeners stop the layout's
 * indicators on failure before the default failure handling runs.
 */
package com.welrarix.android.app.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.adapter.BaseListViewAdapter;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.cptr.PtrClassicFrameLayout;
import com.welrarix.android.cptr.PtrDefaultHandler;
import com.welrarix.android.cptr.PtrFrameLayout;
import com.welrarix.android.cptr.loadmore.OnLoadMoreListener;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

import java.lang.ref.WeakReference;

public abstract class BaseBmdpListFragment extends BaseBmdpFragment {

    protected PtrClassicFrameLayout mClassicPtrLayout;
    protected ListView mListView;
    protected BaseListViewAdapter mAdapter;

    protected Activity mActivity;

    protected BMDPBaseResponseListener mLoadMoreResponseListener;
    protected BMDPBaseResponseListener mRefreshResponseListener;

    /**
     * Called from the refresh listener on success, after the refresh indicator has been stopped.
     */
    protected abstract void refreshViewWithDataAfterRefresh(final CommMsgResponse result);

    /**
     * Called on load-more success. Ending the load-more state on success is left to the
     * implementation.
     */
    protected abstract void refreshViewWithDataAfterLoadMore(final CommMsgResponse result);

    protected abstract BaseListViewAdapter setAdapter();

    /**
     * Field initializers run before this body, so the default 0 is overwritten here, with 20
     * unless overridden. The override runs before subclass fields are initialized, so it must not
     * depend on them.
     */
    public BaseBmdpListFragment() {
        this.sizeNumberPerPage = setSizeNumberPerPage();
    }

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_listview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, like the base class.
        View rootView = LayoutInflater.from(this.getContext()).inflate(setMainView(), null);

        mAdapter = setAdapter();
        mClassicPtrLayout = rootView.findViewById(R.id.boco_layout_ptrclassic);
        mListView = rootView.findViewById(R.id.boco_base_listview);

        // The adapter comes from the abstract hook and is attached only if it is non-null.
        if (mAdapter != null)
            mListView.setAdapter(mAdapter);

        if (mClassicPtrLayout != null && mListView != null) {
            mClassicPtrLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Resets to the first page so that a refresh replaces data from page 0.
                    currentPageIndex = 0;
                    requestRefreshBmdpData();
                }
            });
        }

        if (setCanLoadMore()) {
            // Dereferences mClassicPtrLayout without the null check used above, so the layout must
            // contain that id whenever load-more is enabled.
            mClassicPtrLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void loadMore() {
                    requestLoadMoreBmdpData();
                }
            });
        }

        return rootView;
    }

    /**
     * These overrides are empty, and this class's onCreateView does not call them anyway.
     */
    @Override
    protected void initDataBeforeView() {

    }

    @Override
    protected void initView(View rootView) {
    }

    @Override
    protected void initDataAfterView() {
    }

    @Override
    protected void initAction() {
    }


    @Override
    protected SweetAlertDialog.OnSweetClickListener setRetryListener() {
        return new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                // Retry goes through autoRefresh, which triggers onRefreshBegin, so the page index
                // is reset and a page-0 request is sent.
                mClassicPtrLayout.autoRefresh();
            }
        };
    }

    protected int currentPageIndex = 0;
    protected int sizeNumberPerPage = 0;

    protected int setSizeNumberPerPage() {
        return 20;
    }

    protected boolean setCanLoadMore() {
        return true;
    }

    /**
     * Resolves the class, method and refresh listener the same lazy way as requestBmdpData, but
     * uses its own refresh listener field.
     */
    protected void requestRefreshBmdpData() {
        if (mIboClass == null)
            mIboClass = setIboClass();
        if (mRequestMethod == null)
            mRequestMethod = setRequestMethod();
        if (mRefreshResponseListener == null)
            mRefreshResponseListener = setRefreshResponseListener();

        // Rebuilt on every refresh, but passed on only when mCanRetry is true.
        mRetryListener = setRetryListener();

        if (mIboClass == null || mRequestMethod == null || mRefreshResponseListener == null) {
            int marginBottom = getResources().getDimensionPixelSize(R.dimen.boco_marginbottom_toast);
            if (mActivity == null)
                mActivity = getActivity();
            if (mActivity != null && mActivity instanceof BaseActivity) {
                ((BaseActivity) mActivity).infoToast("请先配置Bmdp必要参数", Toast.LENGTH_SHORT, true);
            }

            return;
        }

        mRequestParam = setRequestParam();
        // Paging values are written only if the subclass supplies a parameter object.
        if (mRequestParam != null) {
            mRequestParam.setCurrentPageIndex(currentPageIndex);
            mRequestParam.setPageSize(sizeNumberPerPage);
        }

        if (mActivity == null)
            mActivity = getActivity();
        // If the activity is missing or is not a BaseActivity, nothing is sent and the refresh
        // indicator stays on.
        if (mActivity != null && mActivity instanceof BaseActivity) {
            WeakReference<BaseActivity> weakActivity = new WeakReference<BaseActivity>((BaseActivity) mActivity);
            BMDPRxRequest.rxRequest(weakActivity, mIboClass, mRequestMethod, mRequestParam, mTimeoutMiSeconds, mRefreshResponseListener, mCanRetry, mCanRetry ? mRetryListener : null);
        }
    }

    protected void requestLoadMoreBmdpData() {
        if (mIboClass == null)
            mIboClass = setIboClass();
        if (mRequestMethod == null)
            mRequestMethod = setRequestMethod();
        if (mLoadMoreResponseListener == null)
            mLoadMoreResponseListener = setLoadMoreResponseListener();

        if (mIboClass == null || mRequestMethod == null || mLoadMoreResponseListener == null) {
            int marginBottom = getResources().getDimensionPixelSize(R.dimen.boco_marginbottom_toast);
            if (mActivity == null)
                mActivity = getActivity();
            if (mActivity != null && mActivity instanceof BaseActivity) {
                ((BaseActivity) mActivity).infoToast("请先配置Bmdp必要参数", Toast.LENGTH_SHORT, true);
            }

            return;
        }

        mRequestParam = setRequestParam();
        if (mRequestParam != null) {
            // Asks for the page after the current one. For example, with currentPageIndex 0 and a
            // page size of 20, it requests page 1 with 20 items.
            mRequestParam.setCurrentPageIndex(currentPageIndex + 1);
            mRequestParam.setPageSize(sizeNumberPerPage);
        }

        if (mActivity == null)
            mActivity = getActivity();
        if (mActivity != null && mActivity instanceof BaseActivity) {
            WeakReference<BaseActivity> weakActivity = new WeakReference<BaseActivity>((BaseActivity) mActivity);
            // Load-more is sent with retry disabled and no retry listener.
            BMDPRxRequest.rxRequest(weakActivity, mIboClass, mRequestMethod, mRequestParam, mTimeoutMiSeconds, mLoadMoreResponseListener, false, null);
        }
    }

    protected BMDPBaseResponseListener setRefreshResponseListener() {
        if (mActivity == null)
            mActivity = getActivity();

        // Stays null when the activity is not a BaseActivity and is handed to the listener as
        // null.
        WeakReference<BaseActivity> weakReference = null;
        if (mActivity != null && mActivity instanceof BaseActivity)
            weakReference = new WeakReference<BaseActivity>((BaseActivity) mActivity);

        return new BMDPBaseResponseListener(weakReference) {
            @Override
            public void onSuccess(CommMsgResponse result) {
                // Stops the refresh indicator before the subclass redraws, and on failure before
                // the default failure handling, so it stops on both outcomes.
                mClassicPtrLayout.refreshComplete();
                refreshViewWithDataAfterRefresh(result);
            }

            @Override
            public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                mClassicPtrLayout.refreshComplete();
                super.onFail(msg, canRetry, retryListener);
            }
        };
    }

    protected BMDPBaseResponseListener setLoadMoreResponseListener() {
        if (mActivity == null)
            mActivity = getActivity();

        WeakReference<BaseActivity> weakReference = null;
        if (mActivity != null && mActivity instanceof BaseActivity)
            weakReference = new WeakReference<BaseActivity>((BaseActivity) mActivity);

        return new BMDPBaseResponseListener(weakReference) {
            @Override
            public void onSuccess(CommMsgResponse result) {
                refreshViewWithDataAfterLoadMore(result);
            }

            @Override
            public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                // Failure closes the load-more state with true before the default failure
                // handling. Success leaves it to refreshViewWithDataAfterLoadMore.
                mClassicPtrLayout.loadMoreComplete(true);
                super.onFail(msg, canRetry, retryListener);
            }
        };
    }

}
