/*
 * Shows log statistics as three columns, a name, a download count and a use count, and on a tap
 * drills one level deeper by restarting the statistics activity with the next level's type. Levels
 * step from app to city, city to county, and county to user. Taps at the user level, and on city
 * rows naming a branch company, open nothing. Extras set by the caller travel with each
 * drill-down, along with the tapped row.
 */
package com.chinamobile.gz.mobileom.statistics.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welrarix.bmdp.log.pro.LogInfos;
import com.welrarix.table.adapter.BaseTableDataAdapter;
import com.chinamobile.gz.mobileom.statistics.activity.LogStatisticsActivity;
import com.chinamobile.gz.mobileom.statistics.po.Constant;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class LogStatisticsAdapter extends BaseTableDataAdapter<LogInfos>
{
	private Activity mContext;
	private String[] headers;
	private List<LogInfos> mList;

	private Bundle extras;
	/**
	 * Starts at 1, but the only constructor always overwrites it with the value passed in.
	 */
	private int statisticsType = 1;

	public LogStatisticsAdapter(Activity mContext, String[] headers, List<LogInfos> mList, int statisticsType)
	{
		super(mContext, headers, mList);
		this.mContext = mContext;
		this.headers = headers;
		this.mList = mList;
		this.statisticsType = statisticsType;
	}

	public void setExtras(Bundle extras)
	{
		this.extras = extras;
	}

	@Override
	protected List<String> convertRowModel(LogInfos e)
	{
		List<String> sCols = new ArrayList<String>();
		// 根据统计类型选择首列展示应用名称或区域名称
		if (statisticsType == Constant.APP_STATISTICS_TYPE || statisticsType == Constant.USER_STATISTICS_TYPE)
		{
			sCols.add(e.getAppName());
		}
		else
		{
			sCols.add(e.getRegionName());
		}
		// The download count and the use count always fill the second and third columns, whatever
		// the level.
		sCols.add(e.getDownloadNum());
		sCols.add(e.getUseNum());
		return sCols;
	}

	@Override
	public void onItemClickListener(int position)
	{
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Copied first, so the level type and row added below override same-named keys in the
		// caller's extras.
		if (extras != null)
		{
			bundle.putAll(extras);
		}

		if (statisticsType == Constant.APP_STATISTICS_TYPE // APP
				)
		{
			// App level drills to city level.
			bundle.putInt(Constant.STATISTICS_TYPE, Constant.CITY_STATISTICS_TYPE);
		}
		else if ((statisticsType == Constant.CITY_STATISTICS_TYPE)
				)
		{
			bundle.putInt(Constant.STATISTICS_TYPE, Constant.COUNTY_STATISTICS_TYPE);

			// At city level, a region name containing "分公司" ends the tap with no new screen,
			// although the county type was already put in the bundle.
			if (mList.get(position).getRegionName().contains("分公司"))
			{
				return;
			}
		}
		else if (statisticsType == Constant.COUNTY_STATISTICS_TYPE) // 区县
		{
			bundle.putInt(Constant.STATISTICS_TYPE, Constant.USER_STATISTICS_TYPE);
		}
		else if (statisticsType == Constant.USER_STATISTICS_TYPE) // 用户
		{
			// 用户是最后一级不再钻取
			return;
		}

		// The whole tapped row is stored under the log-info key for the next screen, so LogInfos
		// must be Serializable.
		bundle.putSerializable(Constant.LOG_INFO, mList.get(position));
		intent.setClass(mContext, LogStatisticsActivity.class);
		intent.putExtras(bundle);
		mContext.startActivity(intent);
	}

	@Override
	public void onCellClickListener(int row, int col)
	{
	}

	@Override
	public Map<Integer, Comparator<LogInfos>> addComparator()
	{
		return null;
	}
}
