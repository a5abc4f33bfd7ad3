/*
 * Shows family-guest fault rows in a table whose cells come straight from each row's data list.
 * Tapping any row opens the detail activity and passes it the row's first reserved field under the
 * region-name key.
 */
package com.chinamobile.gz.mobileom.statistics.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welrarix.table.adapter.BaseTableDataAdapter;
import com.chinamobile.gz.mobileom.statistics.activity.FamilyGuestFaultDetailActivity;
import com.chinamobile.gz.mobileom.statistics.po.Constant;
import com.chinamobile.gz.mobileom.statistics.po.TableData;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class FamilyGuestFaultTableAdapter extends BaseTableDataAdapter<TableData>
{
	private Activity mContext;
	private String[] headers;
	private List<TableData> mList;

	public FamilyGuestFaultTableAdapter(Activity mContext, String[] headers,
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
		//打开所选地区的详情页
		Intent intent = new Intent();
		// A fresh bundle, so the region name is the only value the detail screen receives.
		Bundle bundle = new Bundle();
		// position indexes the constructor's list; an index outside it throws
		// IndexOutOfBoundsException before any activity starts.
		bundle.putString(Constant.REGION_NAME, mList.get(position).getReserved1());
		intent.setClass(mContext, FamilyGuestFaultDetailActivity.class);
		intent.putExtras(bundle);
		mContext.startActivity(intent);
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
