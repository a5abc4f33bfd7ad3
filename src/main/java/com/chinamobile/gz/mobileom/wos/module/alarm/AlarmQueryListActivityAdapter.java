/*
 * Backs a list of queried alarms, showing title, event time, a severity icon and vendor with
 * region on each row. Checkboxes appear only when the type is TYPE_CHECK. Ticked rows are kept in
 * checkedData, keyed by list position, so callers can read or clear the selection. Because each
 * row is inflated anew and its checkbox state is rebuilt from checkedData, the selection survives
 * scrolling.
 */
package com.chinamobile.gz.mobileom.wos.module.alarm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarix.wnms.entity.PageInquiryAlarmInfo;
import com.chinamobile.wos.mobileom.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 类 名 称：AlarmQueryListActivityAdapter.java
 */
public class AlarmQueryListActivityAdapter extends BaseAdapter {

	/** 常规、收藏、选中 类型 **/
	public static final int TYPE_NOMAL = 1;
	public static final int TYPE_ENSHRINE = 2;
	public static final int TYPE_CHECK = 3;

	private Context context = null;
	private List<PageInquiryAlarmInfo> infoList = null;
	private int type;
	/**
	 * Maps list position to the alarm on that row for every row whose checkbox is ticked; a row is
	 * added when ticked and removed when unticked.
	 */
	private Map<Integer, PageInquiryAlarmInfo> checkedData;

	@SuppressLint("UseSparseArrays")
	public AlarmQueryListActivityAdapter(Context context, List<PageInquiryAlarmInfo> infoList, int type) {
		this.context = context;
		this.infoList = infoList;
		this.type = type;
		checkedData = new HashMap<Integer, PageInquiryAlarmInfo>();
	}

	/**
	 * The live map is returned, not a copy, so changes the caller makes act on the adapter's own
	 * selection.
	 */
	public Map<Integer, PageInquiryAlarmInfo> getCheckedData() {
		return checkedData;
	}

	public void removeCheckData() {
		checkedData.clear();
	}

	/**
	 * Changing the type only affects rows built after the next redraw, because visibility is
	 * decided inside getView.
	 */
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public int getCount() {
		return infoList.size();
	}

	@Override
	public Object getItem(int position) {
		return infoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than the alarm itself.
		return position;
	}

	@Override
	public View getView(final int position, View arg1, ViewGroup arg2) {
		// A new row is inflated on every call and the recycled view is not reused, so no row can
		// carry over a stale checkbox state.
		final View view = LayoutInflater.from(context).inflate(R.layout.boco_item_wos_alarmquery_lis, arg2, false);
		TextView title = (TextView) view.findViewById(R.id.alarmquery_list_item_title);
		TextView time = (TextView) view.findViewById(R.id.alarmquery_list_item_time);
		ImageView identifier = (ImageView) view.findViewById(R.id.alarmquery_list_item_identifier);
		TextView no = (TextView) view.findViewById(R.id.alarmquery_list_item_no);
		CheckBox cb = (CheckBox) view.findViewById(R.id.alarmquery_list_item_checkbox);
		final PageInquiryAlarmInfo info = infoList.get(position);
		title.setText(info.getTitleText());
		time.setText(info.getEventTime());
		identifier.setImageResource(getLevelImg(info.getOrgSeverity()));
		// For example, vendor A in region B shows as "A(B)".
		no.setText(info.getVendorName() + "(" + info.getRegionName() + ")");
		Set<Integer> keys = checkedData.keySet();
		for (Integer key : keys) {
			// The Integer key is unboxed for the compare, so the box is ticked when this row's
			// position is in the selection.
			if (key == position) {
				cb.setChecked(true);
			}
		}
		// The listener is attached after the initial tick, so restoring the saved state does not
		// fire it.
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					checkedData.put(position, info);
				} else {
					checkedData.remove(position);
				}
			}
		});
		// Hidden boxes keep their listener, but a user can only toggle them when the type is
		// TYPE_CHECK.
		cb.setVisibility(type == TYPE_CHECK ? View.VISIBLE : View.GONE);
		return view;

	}

	/** 根据告警级别添加图像 **/
	private int getLevelImg(int level) {
		int img;
		// Severities 1 to 3 pick their own icon, while 4 and every other value, such as 0 or 7,
		// fall to the default branch and show the level-4 icon.
		switch (level) {
		case 1:
			img = R.drawable.boco_wos_level1;
			break;
		case 2:
			img = R.drawable.boco_wos_level2;
			break;
		case 3:
			img = R.drawable.boco_wos_level3;
			break;
		case 4:
			img = R.drawable.boco_wos_level4;
			break;
		default:
			img = R.drawable.boco_wos_level4;
			break;
		}
		return img;
	}

}
