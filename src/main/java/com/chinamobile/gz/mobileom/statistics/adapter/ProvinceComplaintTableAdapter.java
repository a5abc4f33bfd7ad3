/*
 * Shows province complaint rows, and when drilling is on, opens a detail screen for a tapped row.
 * The total row never drills down. A drill-down passes the caller's extras plus the row's two
 * reserved fields, as the indicator name and the link condition.
 */
package com.chinamobile.gz.mobileom.statistics.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welrarix.table.adapter.BaseTableDataAdapter;
import com.chinamobile.gz.mobileom.statistics.activity.ProvinceComplaintDetailActivity;
import com.chinamobile.gz.mobileom.statistics.po.Constant;
import com.chinamobile.gz.mobileom.statistics.po.TableData;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ProvinceComplaintTableAdapter extends
		BaseTableDataAdapter<TableData>
{
	private Activity mContext;
	private String[] headers;
	private List<TableData> mList;

	/**
	 * False by default, so row taps do nothing until setDrill(true) is called.
	 */
	private boolean isDrill;
	private Bundle extras;

	public void setExtras(Bundle extras)
	{
		this.extras = extras;
	}

	// 是否可以下钻
	public void setDrill(boolean isDrill)
	{
		this.isDrill = isDrill;
	}

	public ProvinceComplaintTableAdapter(Activity mContext, String[] headers,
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
		TableData info = mList.get(position);
		// The constant comes first, so a null reserved field counts as a non-total row instead of
		// throwing; the row whose first reserved field is "总量" is never drilled.
		if (!"总量".equals(info.getReserved1()))
		{
			if (isDrill)
			{
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				if (extras != null)
				{
					bundle.putAll(extras);
				}
				// Written after the copied extras, so these two keys override any same-named
				// values in them.
				bundle.putString(Constant.INDICATER_NAME, info.getReserved1());
				bundle.putString(Constant.LINK_CONDITION, info.getReserved2());

				intent.setClass(mContext,
						ProvinceComplaintDetailActivity.class);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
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
