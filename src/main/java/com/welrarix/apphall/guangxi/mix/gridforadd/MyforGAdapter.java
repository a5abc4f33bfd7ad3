/*
 * Adapts module entries to grid tiles. Each tile gets an icon built from the server base address
 * plus the entry's image path, a name, and a check mark when its position is in the caller's
 * selection list.
 */
package com.welrarix.apphall.guangxi.mix.gridforadd;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.R;
import com.welrarix.apphall.guangxi.mix.util.AnimateFirstDisplayListener;
import com.welrarix.apphall.guangxi.mix.util.ConfigFile;
import com.welrarix.apphall.guangxi.mix.util.ImagViewUtil;
import com.welrarix.bmdp.shanxijiakuan.pojo.JiaKuanAuthInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of module apps that can be added to the workbench; the tiles at the selected positions carry a
 * check mark.
 */
class MyforGAdapter extends BaseAdapter {

	private final Activity mContext;
	private final List<JiaKuanAuthInfo> mList;
	/**
	 * Shared with the caller, not copied; null means no tile is checked.
	 */
	private final ArrayList<Integer> selectedPositions;
	private final AnimateFirstDisplayListener animateFirstListener = new AnimateFirstDisplayListener();

	MyforGAdapter(Activity context, List<JiaKuanAuthInfo> list, ArrayList<Integer> selectedPositions) {
		this.mContext = context;
		this.mList = list;
		this.selectedPositions = selectedPositions;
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
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.apphall_add_item, parent, false);
		}
		JiaKuanAuthInfo app = mList.get(position);
		// Unlike MyAdapter, this always starts a load, because the image path is appended to the
		// server base address without a null check.
		ImageView icon = (ImageView) convertView.findViewById(R.id.ivAppIcon);
		// Module icons are paths on the hall server (as on the workbench tiles).
		ImageLoader.getInstance().displayImage(ConfigFile.getBmdpAppsServerUrl() + app.getImgUrl(), icon,
				ImagViewUtil.getDispalyImageOptions(), animateFirstListener);
		((TextView) convertView.findViewById(R.id.tvAppName)).setText(app.getAppName());
		// INVISIBLE keeps the mark's layout space, so every tile stays the same size whether
		// checked or not.
		convertView.findViewById(R.id.add_checked).setVisibility(
				selectedPositions != null && selectedPositions.contains(position) ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
