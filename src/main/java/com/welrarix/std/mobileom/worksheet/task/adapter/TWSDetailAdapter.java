/*
 * Binds task work-order detail records to list rows. Each row shows the sheet number, title, two
 * time limits, three classification levels, task type, task content and an attachment count. The
 * adapter reads the list it was given directly rather than copying it. Tapping the attachment area
 * opens TWSAttach with the record's attachment list, but only if that record had at least one
 * attachment when the row was bound.
 */
package com.welrarix.std.mobileom.worksheet.task.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.base.AttachInfo;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskdetailinfosrv.InquiryTaskDetailInfo;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.task.activity.TWSAttach;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 
 * 任务工单详细信息的Adapter
 * 
 * 
 */
public class TWSDetailAdapter extends BaseAdapter {
	/**
	 * <li>上下文Activity</li>
	 */
	private Activity context;

	/**
	 * <li>工单详细信息列表</li>
	 */
	private List<InquiryTaskDetailInfo> wsList;

	/**
	 * <li>工单流水号</li>
	 */
	private String sheetId;

	/**
	 * <li>用户</li>
	 */
	private User user;

	/**
	 * <li>是否网络请求</li>
	 */
	private boolean isRequesting;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            Activity传入的上下文
	 * @param sheetId
	 *            工单流水号
	 * @param user
	 *            用户
	 * @param workSheetDetailList
	 *            工单详细信息列表
	 * @param isRequesting
	 *            是否网络请求
	 */
	public TWSDetailAdapter(Activity context, String sheetId, User user, List<InquiryTaskDetailInfo> workSheetDetailList, boolean isRequesting) {
		this.context = context;
		this.sheetId = sheetId;
		this.user = user;
		this.wsList = workSheetDetailList;
		// isRequesting is fixed for the adapter's whole life and has no setter. While it is true
		// every row shows an empty sheet number, so showing the number needs a new adapter.
		this.isRequesting = isRequesting;
	}

	@Override
	public int getCount() {
		// The list must be non-null: an empty list gives zero rows, while a null list throws here.
		return wsList.size();
	}

	@Override
	public Object getItem(int position) {
		return wsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply positions, so a row's id changes when records are inserted or removed
		// ahead of it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, so any field left unset below keeps the layout's
		// own default text.
		View view = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_tws_detail_item, null);
		final InquiryTaskDetailInfo wsDetail = wsList.get(position);
		TextView gdlshTV = (TextView) view.findViewById(R.id.mobielom_fws_detail_title);
		TextView titleTV = (TextView) view.findViewById(R.id.mobielom_fws_detail_gjfssj);
		TextView jssxTV = (TextView) view.findViewById(R.id.mobielom_fws_detail_ssjz);
		TextView clsxTV = (TextView) view.findViewById(R.id.mobielom_fws_detail_sssb);
		TextView yjflTV = (TextView) view.findViewById(R.id.mobielom_cws_detail_tsfl1);
		TextView ejflTV = (TextView) view.findViewById(R.id.mobielom_cws_detail_tsfl2);
		TextView sjflTV = (TextView) view.findViewById(R.id.mobielom_cws_detail_tsfl3);
		TextView rwlxTV = (TextView) view.findViewById(R.id.mobielom_cws_detail_rwlx);
		TextView rwmsTV = (TextView) view.findViewById(R.id.mobileom_ws_alarm_detail_main);
		RelativeLayout toAttachLayout = (RelativeLayout) view.findViewById(R.id.mobileom_fws_detail_tosubalarm_item);
		TextView attachnum_label = (TextView) view.findViewById(R.id.mobielom_fws_attachnum_label);

		// HH is the 24-hour field, so afternoon hours print as 13 to 23 rather than 1 to 12.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// While a request is in flight the sheet number is blanked; otherwise a null id also shows
		// as empty.
		if (!isRequesting) {
			gdlshTV.setText(sheetId == null ? "" : sheetId);
		} else {
			gdlshTV.setText("");
		}
		titleTV.setText(wsDetail.getTitle() == null ? "" : wsDetail.getTitle());
		// A missing limit leaves the field at its layout text. The value returned by getTime()
		// must be a Date or a Number, the only kinds SimpleDateFormat.format accepts.
		if (wsDetail.getSheetAcceptLimit() != null && !"".equals(wsDetail.getSheetAcceptLimit())) {
			jssxTV.setText(formatter.format(wsDetail.getSheetAcceptLimit().getTime()));
		}
		if (wsDetail.getSheetCompleteLimit() != null && !"".equals(wsDetail.getSheetCompleteLimit())) {
			clsxTV.setText(formatter.format((wsDetail.getSheetCompleteLimit().getTime())));
		}

		// These fields have no null checks; TextView.setText shows a null value as an empty field.
		yjflTV.setText(wsDetail.getNetType1());
		ejflTV.setText(wsDetail.getNetType2());
		sjflTV.setText(wsDetail.getNetType3());
		rwlxTV.setText(wsDetail.getTaskType());
		rwmsTV.setText(wsDetail.getTaskContent());
		// 附件
		List<AttachInfo> listnum = wsDetail.getAttachInfoList();
		// A null attachment list counts as zero, so null shows the label 0 and a three-item list
		// shows 3.
		final int attach_num = listnum != null ? listnum.size() : 0;
		attachnum_label.setText(String.valueOf(attach_num));
		// The listener captures attach_num and wsDetail. The count is fixed at bind time, but the
		// list passed on is read again when the row is tapped.
		toAttachLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (attach_num > 0) {
					Intent intent = new Intent(context, TWSAttach.class);
					Bundle bundle = new Bundle();
					// The cast requires the list object to implement Serializable, or it throws
					// ClassCastException on tap. The receiving screen must read the list back
					// under the key attachInfoList.
					bundle.putSerializable("attachInfoList", (Serializable) wsDetail.getAttachInfoList());
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			}
		});
		return view;
	}
}
