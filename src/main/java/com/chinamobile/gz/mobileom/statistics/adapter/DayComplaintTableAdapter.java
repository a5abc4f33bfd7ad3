/*
 * Shows day-complaint rows in a table, and when drilling is on, opens a detail screen for the
 * tapped row. Each row's cells come straight from its data list. A tap copies any extras the
 * caller set, adds the row's first reserved field as the statistics time, and starts the detail
 * activity.
 */
package com.chinamobile.gz.mobileom.statistics.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welrarix.table.adapter.BaseTableDataAdapter;
import com.chinamobile.gz.mobileom.statistics.activity.DayComplaintDetailActivity;
import com.chinamobile.gz.mobileom.statistics.po.Constant;
import com.chinamobile.gz.mobileom.statistics.po.TableData;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DayComplaintTableAdapter extends BaseTableDataAdapter<TableData>
{
	private Activity mContext;
	private String[] headers;
	private List<TableData> mList;

	/**
	 * False by default, so row taps do nothing until setDrill(true) is called.
	 */
	private boolean isDrill;
	private Bundle extras;

	/**
	 * Extras stored here are copied into every drill-down bundle; if they are null, nothing is
	 * copied.
	 */
	public void setExtras(Bundle extras)
	{
		this.extras = extras;
	}

	// 是否可以下钻
	public void setDrill(boolean isDrill)
	{
		this.isDrill = isDrill;
	}

	public DayComplaintTableAdapter(Activity mContext, String[] headers,
			List<TableData> mList)
	{
		super(mContext, headers, mList);
		this.mContext = mContext;
		this.headers = headers;
		this.mList = mList;
	}

	@Override
	protected List<String> convertRowModel(TableData e)
	{
		return e.getDataList();
	}

	@Override
	public void onItemClickListener(int position)
	{
		if (isDrill)
		{
			// The row is looked up by position in the list given to the constructor, so a position
			// outside it throws.
			TableData info = mList.get(position);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			if (extras != null)
			{
				bundle.putAll(extras);
			}
			// Written after the copied extras, so it replaces any statistics time those extras
			// already carried.
			bundle.putString(Constant.STATISTICS_TIME, info.getReserved1());
			intent.setClass(mContext, DayComplaintDetailActivity.class);
			intent.putExtras(bundle);
			mContext.startActivity(intent);
		}
	}

	@Override
	public void onCellClickListener(int row, int col)
	{
	}

	@Override
	public Map<Integer, Comparator<TableData>> addComparator()
	{
		return null;
	}
}
