/*
 * Shows the notices of one classify, received as an intent extra, in a pull-to-refresh list, and
 * opens a notice's detail screen on tap. onCreate calls pull2RefreshManually, and the refresh
 * listener calls getMsgList. That method sends a getNoticeList request through NetRequest with
 * this activity as the listener. onComplate then replaces noticeList and sets a new adapter. The
 * adapter reads the noticeList field on every call, which is why a new adapter follows each
 * replacement. A failed or empty response hides the list and shows an error panel, whose button
 * starts another refresh.
 */
package com.welrarix.apphall.guangxi.mix.message;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarix.apphall.guangxi.mix.net.NetRequest;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.shanxi.notice.pojo.GetNoticeListRequest;
import com.welrarix.bmdp.shanxi.notice.pojo.NoticeClassify;
import com.welrarix.bmdp.shanxi.notice.pojo.NoticeListInfo;
import com.welrarix.commonui.pullandloadmorelistview.view.PullAndLoadMoreListView;
import com.welrarix.util.ui.BaseGestureLockActivity;
import com.chinamobile.gz.mobileom.R;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级消息列表
 */
public class MessageListActivity extends BaseGestureLockActivity implements NetRequest.ResponseListener {

    /**
     * Set to this in the constructor. Used to load drawables and to check isFinishing.
     */
    private Activity activityContext;
    /**
     * Callers must put a NoticeClassify under this key. onCreate reads its name and id without a
     * null check.
     */
    public static final String KEY_CLASSIFY = "classify";

    private NoticeClassify classify;

    private PullAndLoadMoreListView msgPlv;

    private TextView titleTv;

    private List<NoticeListInfo> noticeList;
    private Drawable emptyDrawable, errorDrawable;
    private ProgressActivity progressActivity;

    public MessageListActivity() {
        activityContext = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);

        // If the extra is missing, classify is null and the title line below fails.
        classify = (NoticeClassify) getIntent().getSerializableExtra(KEY_CLASSIFY);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleTv = (TextView) findViewById(R.id.ab_title);
        titleTv.setText(classify.getClassifyName());

        msgPlv = (PullAndLoadMoreListView) findViewById(R.id.appcenter_listmain);
        progressActivity = (ProgressActivity) findViewById(com.welrarix.util.R.id.progress);
        // The list starts visible and the progress or error panel hidden. getMsgList resets both
        // the same way for each retry.
        msgPlv.setVisibility(View.VISIBLE);
        progressActivity.setVisibility(View.GONE);
        emptyDrawable = ContextCompat.getDrawable(activityContext, R.drawable.error_network);
        errorDrawable = ContextCompat.getDrawable(activityContext, R.drawable.error_server);

        noticeList = new ArrayList<>();

        msgPlv.setAdapter(new NoticeAdapter());
        msgPlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hands the tapped NoticeListInfo to NoticeDetailActivity under its KEY_NOTICE.
                Intent intent = new Intent(mContext, NoticeDetailActivity.class);
                NoticeListInfo noticeListInfo = (NoticeListInfo) parent.getItemAtPosition(position);
                intent.putExtra(NoticeDetailActivity.KEY_NOTICE, noticeListInfo);
                startActivity(intent);
            }
        });
        msgPlv.setOnRefreshListener(new PullAndLoadMoreListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                getMsgList();
            }
        });
        // Load-more is off, so the whole list arrives in one request per refresh.
        msgPlv.setAutoLoadMore(false);
        msgPlv.setCanLoadMore(false);

        msgPlv.pull2RefreshManually();
    }

    /**
     * Called from the refresh listener. It first shows the list again in case an earlier error
     * panel replaced it.
     */
    private void getMsgList() {
        progressActivity.setVisibility(View.GONE);
        msgPlv.setVisibility(View.VISIBLE);
        GetNoticeListRequest request = new GetNoticeListRequest();
        // When the id is "-111", no classifyId is set on the request. Any other id is passed on as
        // the filter.
        if (!(classify.getClassifyId().equals("-111"))) {
            request.setClassifyId(classify.getClassifyId());
        }
        request.setNoticeTitle("");
        // The request code is 1. onComplate does not look at requestCode.
        NetRequest.bocoSer(mContext, 1, this, "getNoticeList", request);
    }

    @Override
    public void onComplate(int requestCode, CommMsgResponse result) {
        // The refresh indicator is stopped before branching, so it stops on success and on failure
        // alike.
        msgPlv.onRefreshComplete();
        // On service failure, the server's message is shown and noticeList keeps its previous
        // contents.
        if (!result.isServiceFlag()) {
            progressActivity.setVisibility(View.VISIBLE);
            msgPlv.setVisibility(View.GONE);
            progressActivity.showError(errorDrawable, "提示", result.getServiceMessage(), "刷新试试", errorClickListener);
            return;
        }

        noticeList = result.getDataList();
        // A null data list becomes an empty one, so getCount never meets null.
        if (noticeList == null) {
            noticeList = new ArrayList<>();
        }
        msgPlv.setAdapter(new NoticeAdapter());
        if (noticeList.size() == 0) {
            // The empty panel is skipped if the response arrives after the screen has begun
            // finishing, for example after back was pressed during the load.
            if (!activityContext.isFinishing()) {
                progressActivity.setVisibility(View.VISIBLE);
                msgPlv.setVisibility(View.GONE);
                progressActivity.showError(errorDrawable, "提示", "暂时没有数据", "刷新试试", errorClickListener);
            }
        }
    }

    /**
     * Reads the outer noticeList field directly. Positions index straight into that list.
     */
    private class NoticeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return noticeList.size();
        }

        @Override
        public Object getItem(int position) {
            return noticeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and ignores convertView.
            View view = View.inflate(mContext, R.layout.message_mixlistitem, null);

            TextView subjectTv = (TextView) view.findViewById(R.id.tv_notice_subject);
            TextView receiveTimeTv = (TextView) view.findViewById(R.id.tv_receive_time);
            TextView personTv = (TextView) view.findViewById(R.id.tv_notice_person);
            TextView importanceTv = (TextView) view.findViewById(R.id.tv_notice_importance);

            NoticeListInfo info = noticeList.get(position);

            subjectTv.setText(info.getNoticeTitle());
            receiveTimeTv.setText(info.getIssuerDate());
            personTv.setText(info.getUserName());
            importanceTv.setText(info.getNoticeType());

            return view;
        }
    }

    /**
     * Shared by both error panels. A tap starts a new refresh, which runs getMsgList again.
     */
    private View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            msgPlv.pull2RefreshManually();
        }
    };
}
