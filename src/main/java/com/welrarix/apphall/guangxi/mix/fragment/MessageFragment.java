/*
 * Shows the locally stored notices in a pull-to-refresh list and opens a notice's detail screen
 * when a row is tapped. onCreate builds the DAO from the host activity, and onCreateView wires the
 * list, its listeners and the adapter, then asks for a first refresh. Each refresh goes through
 * getDatas, which swaps in a fresh notice list read from the DAO, redraws the adapter over it and
 * cancels the app's shown notifications. When the fragment becomes visible again, it refreshes
 * only if the last load is over an hour old.
 */
package com.welrarix.apphall.guangxi.mix.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnevex.pulltorefreshswipemenulistviewsample.PullToRefreshSwipeMenuListView;

import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.apphall.guangxi.mix.message.MessageUitl;
import com.welrarix.apphall.guangxi.mix.message.NoticeDetailActivity;
import com.welrarix.apphall.guangxi.mix.message.dao.NoticeDao;
import com.welrarix.apphall.guangxi.mix.message.pojo.Notice;
import com.chinamobile.gz.mobileom.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class MessageFragment extends BaseBmdpFragment {

    /**
     * Set in onCreate and used by onCreateView and the adapter, so it is valid only from onCreate
     * onward.
     */
    private Context mContext;
    private Activity mActivity;

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity=activity;
    }

    /**
     * Declared for message items but not read by this class; rows come from noticeList.
     */
    private ArrayList<MessageUitl> arrayList = new ArrayList<>();
    /**
     * Replaced as a whole on each refresh; null until the first getDatas, which the adapter's
     * getCount treats as empty.
     */
    private List<Notice> noticeList;
    private NoticeDao noticeDao;
    /**
     * Time in epoch milliseconds of the last getDatas start, compared in onHiddenChanged; 0 means
     * no load yet, so the first check always passes.
     */
    private long lastRefresh = 0;
    /**
     * Raised and cleared inside the same synchronous getDatas call, so it only blocks a re-entrant
     * call made while that load is running.
     */
    private boolean isRefresh = false;
    private PullToRefreshSwipeMenuListView msgPlvc;
    private NoticeAdapter noticeAdapter;
    private NotificationManager notificationManager;

    @Override
    protected int setMainView() {
        return 0;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this.getActivity();
        // The DAO needs a Context, so it is built here rather than in the field initialiser, when
        // no activity is attached yet.
        noticeDao = new NoticeDao(mContext);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with no parent, so layout params from a container are not applied to the root.
        View view = inflater.inflate(R.layout.newfragment, null);
        notificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        msgPlvc = (PullToRefreshSwipeMenuListView) view.findViewById(R.id.message_list);
        // Only pull-down refresh is offered; there is no paging, and onLoadMore is left empty to
        // match.
        msgPlvc.setPullLoadEnable(false);
        msgPlvc.setPullRefreshEnable(true);
        msgPlvc.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The row object comes from the adapter's getItem, which is the Notice at that
                // index of noticeList.
                Notice notice = (Notice) parent.getItemAtPosition(position);
                Intent intent = new Intent(mContext, NoticeDetailActivity.class);
                // This putExtra overload means Notice must be Serializable or Parcelable for the
                // detail screen to read it back.
                intent.putExtra("notice", notice);
                startActivity(intent);
            }
        });
        msgPlvc.setXListViewListener(new PullToRefreshSwipeMenuListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                getDatas();
            }

            @Override
            public void onLoadMore() {
            }
        });
        // The adapter is set before the manual refresh so the list has an adapter to notify when
        // data arrives.
        msgPlvc.setAdapter(noticeAdapter = new NoticeAdapter());
        msgPlvc.pull2RefreshManually();

        return view;
    }

    /**
     * Reads every notice on the calling thread, so a large table delays that thread until the DAO
     * returns.
     */
    private void getDatas() {
        if (!isRefresh) {
            isRefresh = true;
            // Recorded before the read, so the hour check in onHiddenChanged counts from when the
            // load began.
            lastRefresh = System.currentTimeMillis();
            noticeList = noticeDao.getAllNotice();
            // Posted to the view's queue, so the refresh indicator is stopped after the current
            // callback returns rather than inside it.
            msgPlvc.post(new Runnable() {

                @Override
                public void run() {
                    msgPlvc.stopRefresh();
                }
            });
            // The adapter reads the noticeList field directly, so notifying it is enough to show
            // the new list without passing data in.
            if (noticeAdapter == null) {
                msgPlvc.setAdapter(noticeAdapter = new NoticeAdapter());
            } else {
                noticeAdapter.notifyDataSetChanged();
            }
            // Clears every notification this app has shown once the notices are displayed here.
            notificationManager.cancelAll();
            isRefresh = false;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            long currentTime = System.currentTimeMillis();
            // 判断上一次刷新时间与当前刷新时间的间隔是否大于1小时
            if (currentTime - lastRefresh > 3600000) {
                msgPlvc.pull2RefreshManually();
            }
        }
    }

    private class NoticeAdapter extends BaseAdapter {
        /**
         * Shared by every row of this adapter; format calls come from getView on the UI thread.
         */
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        @Override
        public int getCount() {
            return noticeList == null ? 0 : noticeList.size();
        }

        @Override
        public Object getItem(int position) {
            return noticeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the list cannot tell rows apart by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            if (convertView == null) {
                view = View.inflate(mContext, R.layout.item_notice, null);
            } else {
                view = convertView;
            }
            // The child views are looked up on every call, including for recycled rows.
            ImageView typeIv = (ImageView) view.findViewById(R.id.iv_notice_type);
            TextView subjectTv = (TextView) view.findViewById(R.id.tv_notice_subject);
            TextView receiveTimeTv = (TextView) view.findViewById(R.id.tv_receive_time);

            Notice notice = noticeList.get(position);
            // Types 1, 2 and 3 each pick an icon; any other type sets none, so a recycled row
            // keeps its previous icon.
            if (notice.getNoticeType() == 1) {
                typeIv.setImageResource(R.drawable.icon_notice_type_important);
            } else if (notice.getNoticeType() == 2) {
                typeIv.setImageResource(R.drawable.icon_notice_type_emergency);
            } else if (notice.getNoticeType() == 3) {
                typeIv.setImageResource(R.drawable.icon_notice_type_nomal);
            }
            subjectTv.setText(notice.getTitle());
            // getReceiveTime is used as epoch milliseconds for Date.
            receiveTimeTv.setText(dateFormat.format(new Date(notice.getReceiveTime())));
            return view;
        }

    }
}
