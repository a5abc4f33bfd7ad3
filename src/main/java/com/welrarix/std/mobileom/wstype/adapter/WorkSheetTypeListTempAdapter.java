/*
 * Backs a list with three parallel arrays: types gives each row's title, imageNames gives drawable
 * resource ids for the icon, and data gives a second text drawn in red. The row count comes from
 * types alone, so imageNames and data must have at least as many entries or getView will index
 * past their end. Each getView call inflates a new row and ignores convertView.
 */
package com.welrarix.std.mobileom.wstype.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarix.std.mobileom.R;

/**
 * 工单首页类型二级列表
 */
public class WorkSheetTypeListTempAdapter extends BaseAdapter {
	private String[] types;
	private Activity context;
	/**
	 * Despite the name, these are drawable resource ids passed to setImageResource, not names.
	 */
	private int[] imageNames;
	private String[] data;

	public WorkSheetTypeListTempAdapter(Activity context, String[] types,
			int[] imageNames, String[] data) {
		this.context = context;
		this.types = types;
		this.imageNames = imageNames;
		this.data = data;
	}

	@Override
	public int getCount() {
		// Only types sets the row count. For example, three types with two data entries would fail
		// on row 2.
		return types.length;
	}

	@Override
	public Object getItem(int position) {
		return types[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call, and convertView is never reused.
		View view = context.getLayoutInflater().inflate(
				R.layout.worksheet_mobileom_ws_type_list_item_temp, null);
		ImageView mImageView = (ImageView) view
				.findViewById(R.id.mobielom_ws_list_item_identifier);
		mImageView.setImageResource(imageNames[position]);
		TextView titleTV = (TextView) view
				.findViewById(R.id.mobileom_ws_list_item_title);
		TextView titleText = (TextView) view
				.findViewById(R.id.mobielom_ws_list_item_goto);
		titleText.setText(data[position]);
		// The second text is always red, whatever its content.
		titleText.setTextColor(Color.RED);
		titleTV.setText(types[position]);
		return view;
	}
}
