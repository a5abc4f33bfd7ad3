/*
 * Shows the detail of one notice opened with an appNoticeVo extra, and clears the stored push
 * notice. Loading works as in NoticeDetailActivity: pull2RefreshManually leads to getMsgList,
 * which sends getNoticeInfo with the notice id. onComplate replaces the rows only on a non-empty
 * success. Here no user id is sent, and every row fills the plain text fields whatever its content
 * type.
 */
package com.welrarix.apphall.guangxi.mix.message;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.apphall.guangxi.mix.apps.apkmanager.APKNoticeChanger;
import com.welrarix.apphall.guangxi.mix.message.service.modify.appNoticeVo;
import com.welrarix.apphall.guangxi.mix.net.NetRequest;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.shanxi.notice.pojo.GetNoticeInfoRequest;
import com.welrarix.bmdp.shanxi.notice.pojo.NoticeInfo;
import com.welrarix.commonui.pullandloadmorelistview.view.PullAndLoadMoreListView;
import com.welrarix.util.ui.BaseGestureLockActivity;
import com.chinamobile.gz.mobileom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知详情
 */
public class NoticeHomeDetailActivity extends BaseGestureLockActivity implements NetRequest.ResponseListener {

    /**
     * Callers put the appNoticeVo under this key. onCreate reads it without a null check.
     */
    public static final String KEY_NOTICE = "appNoticeVo";

    private appNoticeVo notice;

    private PullAndLoadMoreListView msgPlv;

    private List<NoticeInfo> noticeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout and row layout as NoticeDetailActivity.
        setContentView(R.layout.activity_message_detail);

        notice = (appNoticeVo) getIntent().getSerializableExtra(KEY_NOTICE);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        msgPlv = (PullAndLoadMoreListView) findViewById(R.id.plv_message_list);

        // Empty until the first successful response.
        noticeList = new ArrayList<>();

        msgPlv.setAdapter(new NoticeAdapter());
        // The listener body is empty, so tapping a row does nothing.
        msgPlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        msgPlv.setOnRefreshListener(new PullAndLoadMoreListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                getMsgList();
            }
        });
        msgPlv.setAutoLoadMore(false);
        msgPlv.setCanLoadMore(false);

        msgPlv.pull2RefreshManually();


        //把消息盒子里的红点去掉
        appNoticeVo an = new appNoticeVo();
        // Overwrites the stored "pushAppNoticeVo" with a new appNoticeVo whose only field set is
        // an id of -999. It then calls notifyDownloadDataChange on the APKNoticeChanger instance.
        // This runs once per onCreate, right after the load starts.
        an.setId(-999L);
        Share.putObject("pushAppNoticeVo", an);
        APKNoticeChanger.getInstance().notifyDownloadDataChange();


    }

    private void getMsgList() {
        GetNoticeInfoRequest request = new GetNoticeInfoRequest();
        // The notice id is sent as its string form.
        request.setNoticeId(String.valueOf(notice.getId()));
        NetRequest.bocoSer(mContext, 1, this, "getNoticeInfo", request);
    }

    @Override
    public void onComplate(int requestCode, CommMsgResponse result) {
        msgPlv.onRefreshComplete();
        // On service failure, only the refresh indicator changes and the rows stay as they were.
        if (!result.isServiceFlag()) {
            return;
        }

        List<NoticeInfo> dataList = result.getDataList();
        // An empty or null data list keeps the previous rows.
        if (dataList != null && dataList.size() > 0) {
            noticeList = dataList;
            msgPlv.setAdapter(new NoticeAdapter());
        }
    }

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
            // A new row view is inflated on every call, and convertView is not reused.
            View view = View.inflate(mContext, R.layout.message_mixdetail, null);

            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);  //标题noticetitle
            TextView releaseTimeTv = (TextView) view.findViewById(R.id.tv_releaseTime);    //发布时间issuerDate
            TextView tv_unitTV = (TextView) view.findViewById(R.id.tv_unit);              //责任单位
            TextView personTv = (TextView) view.findViewById(R.id.tv_person);    //联系人
            TextView telphoneTv = (TextView) view.findViewById(R.id.tx_telphone);
            TextView importanceTv = (TextView) view.findViewById(R.id.tx_importance);   //重要程度
            TextView validtimeTv = (TextView) view.findViewById(R.id.tx_validtime);    //有效时间endtime
            TextView tv_content_text = (TextView) view.findViewById(R.id.tv_content_text);    //内容

            NoticeInfo info = noticeList.get(position);

            // There is no content-type check here. Every row fills the text fields, and the
            // layout's WebView keeps the state the layout gives it.
            tv_title.setText(info.getNoticeTitle());
            tv_content_text.setText(info.getNoticeContent());
            // Null values become empty strings here and below. Title and content are set
            // unchecked.
            telphoneTv.setText(info.getPhone() != null ? info.getPhone() : "");
            personTv.setText(info.getUserName() != null ? info.getUserName() : "");
            tv_unitTV.setText(info.getOrgName() != null ? info.getOrgName() : "");
            importanceTv.setText(info.getNoticeType() != null ? info.getNoticeType() : "");
            validtimeTv.setText(info.getEndTime() != null ? info.getEndTime() : "");
            releaseTimeTv.setText(info.getIssuerDate() != null ? info.getIssuerDate() : "");


            return view;
        }
    }
}
