/*
 * Shows one page of AlarmCmdInfo commands in a grid, each cell an icon with the command name under
 * it. The constructor copies only that page's slice of the full list, so count, item and view
 * lookups use positions within the page. getView fills each cell through an ImageLoader made for
 * this adapter. It sets a placeholder first, then asks the loader for the icon URL built from the
 * entry.
 */
package com.mobile.troubleassistant.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarix.bmdp.local.service.po.AlarmCmdInfo;
import com.welrarix.std.mobileom.R;
import com.mobile.troubleassistant.activity.cache.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyGridViewAdapter extends BaseAdapter {

	/**
	 * Cells per page, so page n covers indices n*8 to n*8+7 of the full list.
	 */
	public static final int PAGE_SIZE = 8;
	private Context mContext;

	private List<AlarmCmdInfo> mLists;

	private ImageLoader mImageLoader;
	private boolean mBusy = false;

	public MyGridViewAdapter(Context pContext, List<AlarmCmdInfo> pStrs, int page) {
		this.mContext = pContext;
		mImageLoader = new ImageLoader(pContext);
		mLists = new ArrayList<AlarmCmdInfo>();

		// 将当前页的数据截取出来
		int startPoistion = page * PAGE_SIZE;
		int endPosition = startPoistion + PAGE_SIZE;

		// 如果该页最后一条数据位置大于总数，则以总数为准
		for (int i = startPoistion; i < pStrs.size() && i < endPosition; i++) {
			mLists.add(pStrs.get(i));
		}
	}

	public void setFlagBusy(boolean busy) {
		this.mBusy = busy;
	}

	public ImageLoader getImageLoader() {
		return mImageLoader;
	}

	@Override
	public int getCount() {
		return mLists.size();
	}

	@Override
	public Object getItem(int position) {
		return mLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImgTextWrapper imgTextWrapper;
		if (convertView == null) {
			imgTextWrapper = new ImgTextWrapper();
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.worksheet_mobileom_command_grid_item, null);

			convertView.setTag(imgTextWrapper);
			convertView.setPadding(8, 8, 8, 8);
		} else {
			imgTextWrapper = (ImgTextWrapper) convertView.getTag();
		}
		// 下载图标
		String pCmdIcon_url = mLists.get(position).getReserved1() + mLists.get(position).getImage_url();
		imgTextWrapper.imageView = (ImageView) convertView.findViewById(R.id.mobileom_command_grid_item_image);
		// The image is reset to the launcher icon before the loader is called, so a reused cell
		// starts from this placeholder rather than the previous item's picture.
		imgTextWrapper.imageView.setImageResource(R.drawable.ic_launcher);
		if (!mBusy) {
			mImageLoader.DisplayImage(pCmdIcon_url, imgTextWrapper.imageView, false);
		} else {
			mImageLoader.DisplayImage(pCmdIcon_url, imgTextWrapper.imageView, false);
		}

		// The command type is kept as the image view's tag, so code holding only the view can tell
		// which command it shows.
		imgTextWrapper.imageView.setTag(mLists.get(position).getCmd_type());

		imgTextWrapper.textView = (TextView) convertView.findViewById(R.id.mobileom_command_grid_item_text);
		imgTextWrapper.textView.setText(mLists.get(position).getCmd_name());

		return convertView;
	}

	class ImgTextWrapper {
		public ImageView imageView;
		public TextView textView;
	}
}
