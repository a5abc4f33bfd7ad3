/*
 * Feeds rows to a table built from main headers and a map of sub-header lists, using each row's
 * data list as its cells. Row and cell taps do nothing.
 */
package com.chinamobile.gz.mobileom.statistics.adapter;

import android.app.Activity;

import com.welrarix.table.adapter.MultipleHeaderTableAdapter;
import com.chinamobile.gz.mobileom.statistics.po.TableData;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class LittleTimesAdapter extends MultipleHeaderTableAdapter<TableData>
{
	public LittleTimesAdapter(Activity mContext, List<String> headMainInfos, Map<String, List<String>> headViceInfos, List<TableData> mList)
	{
		super(mContext, headMainInfos, headViceInfos, mList);
	}

	@Override
	protected List<String> convertRowModel(TableData e)
	{
		// The row's own list is returned as the cells, so its order decides the column order.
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
