/*
 * Shows a list of JiaKuanAuthInfo entries as tiles built from the customer_service_home_item
 * layout, and reuses recycled views. getView gives each entry one of three looks. An entry whose
 * app id is "-999" gets an image-only tile. An entry with isDelete 0 gets a module tile whose icon
 * is chosen by module name. An entry with isDelete 1 gets an app tile that shows the delete badge.
 * One AppUtility, shared by all rows, launches an entry on click, and cancel() passes its release
 * on to the owner.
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

import com.welrarix.apphall.guangxi.mix.jk.DepartmentView;
import com.welrarix.apphall.guangxi.mix.util.AppUtility;
import com.welrarix.bmdp.shanxijiakuan.pojo.JiaKuanAuthInfo;
import com.chinamobile.gz.mobileom.R;

import java.util.List;

public class DepartmentViewAdapter extends BaseAdapter {
	public static final int APP_PAGE_SIZE = 4;
	private Activity mContext;
	/**
	 * Held by reference to the caller's list, so the caller's changes appear after
	 * notifyDataSetChanged.
	 */
	private List<JiaKuanAuthInfo> mList;
	private AppUtility appUtility;

	private DepartmentView departmentViewFragment;

	public DepartmentViewAdapter(Activity context,
			List<JiaKuanAuthInfo> mImages,
			DepartmentView departmentViewFragment) {
		mContext = context;
		mList = mImages;
		this.departmentViewFragment = departmentViewFragment;
		// A single AppUtility serves the click handler of every row and is released through
		// cancel().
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
		// Ids are positions, so they are not stable when the list changes.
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

		TextView appname = (TextView) convertView
				.findViewById(R.id.tvAppName);
		ImageView appicon = (ImageView) convertView.findViewById(R.id.ivAppIcon);
		ImageView icon = (ImageView) convertView.findViewById(com.pgyersdk.R.id.icon);
		ImageView del = (ImageView) convertView.findViewById(R.id.del);
		del.setImageAlpha(160);
		// On the first bind of a view, the layout's default text colors are saved under a keyed
		// tag, and every bind then restores them. Without this, a recycled view that was tinted
		// for moduleStatus 2 would keep that tint.
		if (appname.getTag(R.id.tvAppName) == null) {
			appname.setTag(R.id.tvAppName, appname.getTextColors());
		}
		appname.setTextColor((ColorStateList) appname.getTag(R.id.tvAppName));

		// The null and empty checks are covered by the equals on "-999". For these entries imgUrl
		// must parse as an integer drawable resource id, otherwise parseInt throws.
		if (appInfo.getAppId() != null && !"".equals(appInfo.getAppId())
				&& appInfo.getAppId().equals("-999")) {
			appname.setVisibility(View.GONE);
			appicon.setVisibility(View.VISIBLE);
			appicon.setImageResource(Integer.parseInt(appInfo.getImgUrl()));
			del.setVisibility(View.GONE);
		} else {
			appname.setVisibility(View.VISIBLE);
			appicon.setVisibility(View.GONE);
			icon.setVisibility(View.VISIBLE);
			// With isDelete 0, the module name is shown and the icon comes from an exact name
			// match, falling back to jk_other. With isDelete 1, the app name and the delete badge
			// are shown.
			if (appInfo.getIsDelete() == 0) {
				del.setVisibility(View.GONE);
				appname.setText(appInfo.getModuleName());
				if (appInfo.getModuleName().equals("家客业务展示")) {
					icon.setImageResource(R.drawable.jk_jkxxtj);
				} else if (appInfo.getModuleName().equals("资源查询")) {
					icon.setImageResource(R.drawable.jk_zycx);
				} else {
					icon.setImageResource(R.drawable.jk_other);
				}
				// moduleStatus 2 only changes the text color. Such tiles still get a click
				// listener, but it does nothing because launching needs status 1.
				if (appInfo.getModuleStatus() == 2) {
					appname.setTextColor(mContext.getResources()
							.getColor(R.color.app_tab_line));
				}
			} else if (appInfo.getIsDelete() == 1) {
				del.setVisibility(View.VISIBLE);
				appname.setText(appInfo.getAppName());
				icon.setImageResource(R.drawable.ico_fx);
			}
		}

		// A new listener is set on every bind, so a recycled view launches the entry now at this
		// position and not the one it showed before.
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
