/*
 * Shows OLT alarm rows in a table, using each row's data list directly as its cells. Row and cell
 * taps do nothing.
 */
package com.chinamobile.gz.mobileom.statistics.adapter;

import android.app.Activity;

import com.welrarix.table.adapter.BaseTableDataAdapter;
import com.chinamobile.gz.mobileom.statistics.po.TableData;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class OltAlarmTableAdapter extends BaseTableDataAdapter<TableData>
{
	private Activity mContext;
	private String[] headers;
	private List<TableData> mList;

	public OltAlarmTableAdapter(Activity mContext, String[] headers,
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
		// The row's own list is returned as the cells, so its order is the column order.
		return e.getDataList();
	}

	@Override
	public void onItemClickListener(int position)
	{
	}

	@Override
	public void onCellClickListener(int row, int col)
	{
	}

	@Override
	public Map<Integer, Comparator<TableData>> addComparator()
	{
		// Returns null in place of a comparator map.
		return null;
	}
}
