/*
 * Shows JiaKuanAuthInfo entries as home-item tiles in an AdapterView, reusing recycled views. Each
 * entry becomes one of three tiles: an image tile for app id "-999", a module tile with a
 * name-matched icon when isDelete is 0, or an app tile with a delete badge when isDelete is 1. A
 * shared AppUtility launches entries whose moduleStatus is 1, and the owner must call cancel() to
 * release it.
 */
package com.welrarix.apphall.guangxi.mix.jk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarix.apphall.guangxi.mix.jk.Department_JK_View;
import com.welrarix.apphall.guangxi.mix.util.AppUtility;
import com.welrarix.bmdp.shanxijiakuan.pojo.JiaKuanAuthInfo;
import com.chinamobile.gz.mobileom.R;

import java.util.List;

public class Department_JK_ViewAdapter extends BaseAdapter {
	public static final int APP_PAGE_SIZE = 4;
	private Activity mContext;
	/**
	 * The caller's list is kept as is, so its updates show after notifyDataSetChanged.
	 */
	private List<JiaKuanAuthInfo> mList;
	private AppUtility appUtility;

	private Department_JK_View departmentViewFragment;

	public Department_JK_ViewAdapter(Activity context,
			List<JiaKuanAuthInfo> mImages,
			Department_JK_View departmentViewFragment) {
		mContext = context;
		mList = mImages;
		this.departmentViewFragment = departmentViewFragment;
		// Created once per adapter and used by the click handler of every row.
		appUtility = new AppUtility(mContext);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as id, so ids shift whenever items are inserted or removed.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.customer_service_home_item, parent, false);
		}

		final JiaKuanAuthInfo appInfo = mList.get(position);

		TextView appname = (TextView) convertView.findViewById(R.id.tvAppName);
		// The default colors are cached in the view's untagged slot on the first bind and restored
		// on each later bind, so a greyed status-2 row does not leak its color into a recycled
		// view.
		if (appname.getTag() == null) {
			appname.setTag(appname.getTextColors());
		}
		appname.setTextColor((ColorStateList) appname.getTag());
		ImageView appicon = (ImageView) convertView
				.findViewById(R.id.ivAppIcon);
		ImageView icon = (ImageView) convertView.findViewById(com.pgyersdk.R.id.icon);
		ImageView del = (ImageView) convertView.findViewById(R.id.del);
		del.setImageAlpha(160);

		// For "-999" entries, imgUrl is parsed as a drawable resource id, so it must be a plain
		// integer string or parseInt throws NumberFormatException.
		if (appInfo.getAppId() != null && !"".equals(appInfo.getAppId())
				&& appInfo.getAppId().equals("-999")) {
			appname.setVisibility(View.GONE);
			appicon.setVisibility(View.VISIBLE);
			appicon.setImageResource(Integer.parseInt(appInfo.getImgUrl()));
			// The generic icon is hidden so that only the resource image shows on this tile.
			icon.setVisibility(View.GONE);
			del.setVisibility(View.GONE);
		} else {
			appname.setVisibility(View.VISIBLE);
			appicon.setVisibility(View.GONE);
			icon.setVisibility(View.VISIBLE);
			if (appInfo.getIsDelete() == 0) {
				del.setVisibility(View.GONE);
				appname.setText(appInfo.getModuleName());
				// Icons are chosen by exact module-name match, and any other name gets jk_other.
				if (appInfo.getModuleName().equals("客响在线")) {
					icon.setImageResource(R.drawable.jike_kxzx);
				} else if (appInfo.getModuleName().equals("集客业务发展")) {
					icon.setImageResource(R.drawable.jike_jkxxtjfx);
				}else{
					 icon.setImageResource(R.drawable.jk_other);
				}
				// Status 2 greys the label only, while the click handler below ignores every
				// status except 1.
				if (appInfo.getModuleStatus() == 2) {
					appname.setTextColor(mContext.getResources().getColor(
							R.color.app_tab_line));
				}
			} else if (appInfo.getIsDelete() == 1) {
				del.setVisibility(View.VISIBLE);
				appname.setText(appInfo.getAppName());
				icon.setImageResource(R.drawable.ico_fx);
			}
		}

		// Replaced on each bind so that recycled views act on the entry currently at this
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (appInfo.getModuleStatus() == 1) {
					appUtility.runApp(appInfo);
				}
			}
		});

		return convertView;
	}

	/**
	 * 释放资源，取消线程
	 */
	public void cancel() {
		if (appUtility != null) {
			appUtility.cancel();
		}
	}

}
