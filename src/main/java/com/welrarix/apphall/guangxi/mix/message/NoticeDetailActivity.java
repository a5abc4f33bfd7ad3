/*
 * Loads and shows the full content of one notice picked from the message list. The NoticeListInfo
 * extra supplies the notice id. onCreate calls pull2RefreshManually, and the refresh listener
 * calls getMsgList. That sends getNoticeInfo with the id and the stored userId. onComplate then
 * swaps in the returned NoticeInfo list and sets a new adapter. Each row shows either HTML in a
 * WebView or plain fields in text views, depending on its content type. A failed or empty response
 * leaves the current rows in place and shows no error view.
 */
package com.welrarix.apphall.guangxi.mix.message;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.apphall.guangxi.mix.net.NetRequest;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.shanxi.notice.pojo.GetNoticeInfoRequest;
import com.welrarix.bmdp.shanxi.notice.pojo.NoticeInfo;
import com.welrarix.bmdp.shanxi.notice.pojo.NoticeListInfo;
import com.welrarix.commonui.pullandloadmorelistview.view.PullAndLoadMoreListView;
import com.welrarix.util.ui.BaseGestureLockActivity;
import com.chinamobile.gz.mobileom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知详情
 */
public class NoticeDetailActivity extends BaseGestureLockActivity implements NetRequest.ResponseListener {

	/**
	 * MessageListActivity puts the tapped NoticeListInfo under this key.
	 */
	public static final String KEY_NOTICE = "notice";

	private NoticeListInfo notice;

	private PullAndLoadMoreListView msgPlv;

	/**
	 * Starts empty, so the first adapter shows no rows until a response arrives.
	 */
	private List<NoticeInfo> noticeList;

	/**
	 * Each getView call overwrites this field and allContentLy, so they always refer to the row
	 * built last.
	 */
	private WebView detailHtmlWv;

	private LinearLayout allContentLy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_detail);

		notice = (NoticeListInfo) getIntent().getSerializableExtra(KEY_NOTICE);

		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		msgPlv = (PullAndLoadMoreListView) findViewById(R.id.plv_message_list);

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
	}

	private void getMsgList() {
		GetNoticeInfoRequest request = new GetNoticeInfoRequest();
		request.setNoticeId(notice.getNoticeId());
		// The operating user id is read from Share under "userId" and sent with the notice id.
		request.setOpUserId(Share.getString("userId"));
		NetRequest.bocoSer(mContext, 1, this, "getNoticeInfo", request);
	}

	@Override
	public void onComplate(int requestCode, CommMsgResponse result) {
		msgPlv.onRefreshComplete();
		// On service failure, only the refresh indicator changes.
		if (!result.isServiceFlag()) {
			return;
		}

		List<NoticeInfo> dataList = result.getDataList();
		// The rows are replaced only by a non-empty result, so an empty response keeps whatever
		// was shown before.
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
			detailHtmlWv = (WebView) view.findViewById(R.id.wv_detail_html);
			allContentLy = (LinearLayout) view.findViewById(R.id.all_content);

            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);  //标题noticetitle
            TextView releaseTimeTv = (TextView) view.findViewById(R.id.tv_releaseTime);    //发布时间issuerDate
            TextView tv_unitTV = (TextView) view.findViewById(R.id.tv_unit);              //责任单位
            TextView personTv = (TextView) view.findViewById(R.id.tv_person);    //联系人
            TextView telphoneTv = (TextView) view.findViewById(R.id.tx_telphone);
            TextView importanceTv = (TextView) view.findViewById(R.id.tx_importance);   //重要程度
            TextView validtimeTv = (TextView) view.findViewById(R.id.tx_validtime);    //有效时间endtime
            TextView tv_content_text = (TextView) view.findViewById(R.id.tv_content_text);    //内容
	

			NoticeInfo info = noticeList.get(position);
			// Type 2 shows the WebView and hides the field layout, and type 1 does the reverse.
			// For any other value no visibility is changed and no field is filled.
			if (info.getNoticeContentType() == 2) {
				detailHtmlWv.setVisibility(View.VISIBLE);
				allContentLy.setVisibility(View.GONE);
				// The WebView receives the original markup as sent.
				String htmlStr = info.getNoticeContent();
				// The markup is loaded with "about:blank" as the base URL, as text/html in utf-8,
				// and with no history URL.
				detailHtmlWv.loadDataWithBaseURL("about:blank", htmlStr, "text/html", "utf-8", null);

			} else if (info.getNoticeContentType() == 1) {
				detailHtmlWv.setVisibility(View.GONE);
				allContentLy.setVisibility(View.VISIBLE);
                tv_title.setText(info.getNoticeTitle());
                tv_content_text.setText(info.getNoticeContent());
                // Null values become empty strings here and in the lines below. Title and content
                // are set without this check.
                telphoneTv.setText(info.getPhone() != null ? info.getPhone() : "");
                personTv.setText(info.getUserName() != null ? info.getUserName() : "");
                tv_unitTV.setText(info.getOrgName() != null ? info.getOrgName() : "");
                importanceTv.setText(info.getNoticeType() != null ? info.getNoticeType() : "");
                validtimeTv.setText(info.getEndTime() != null ? info.getEndTime() : "");
                releaseTimeTv.setText(info.getIssuerDate() != null ? info.getIssuerDate() : "");

			}

			return view;
		}
	}
}
