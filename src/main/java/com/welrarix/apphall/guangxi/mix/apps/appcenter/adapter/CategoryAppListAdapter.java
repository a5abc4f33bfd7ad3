/*
 * Shows a list of AppTypeResponse categories, each row with an icon and the category name. getView
 * reuses the HolderView stored in a recycled row's tag, or inflates a new row and injects its
 * views through ViewUtils. It then loads the first icon URL with the shared image options and
 * listener.
 */
package com.welrarix.apphall.guangxi.mix.apps.appcenter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarix.apphall.guangxi.mix.util.AnimateFirstDisplayListener;
import com.welrarix.apphall.guangxi.mix.util.ImagViewUtil;
import com.welrarix.bmdp.domain.app.AppTypeResponse;
import com.chinamobile.gz.mobileom.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class CategoryAppListAdapter extends BaseAdapter{
	
	private Context mContext ;
	
	private LayoutInflater mInflater ;
	/**
	 * Held by reference, so changes the caller makes appear after notifyDataSetChanged.
	 */
	private List<AppTypeResponse> mRecAppList ;
	private DisplayImageOptions options;
	/**
	 * One listener instance serves every row's image load.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	
	public CategoryAppListAdapter(Context context,LayoutInflater inflater,List<AppTypeResponse> recAppList ){
		mContext= context ;
		mInflater = inflater ;
		mRecAppList = recAppList ;
		options = ImagViewUtil.getDispalyImageOptions();
	}
	@Override
	public int getCount() {
		return mRecAppList.size() ;
	}
	@Override
	public Object getItem(int position) {
		return mRecAppList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}
	@SuppressLint({ "InflateParams", "SdCardPath" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView view;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.appcenter_category_app_list_item, null);
			// A new holder is created only for a freshly inflated row and stays in its tag for
			// later reuse.
			view = new HolderView();
			ViewUtils.inject(view, convertView);
			convertView.setTag(view);
		} else {
			view = (HolderView) convertView.getTag();
		}
		
		AppTypeResponse recAppData = mRecAppList.get(position) ;
		
		// The icon field may hold several URLs separated by ';'. Only the first is shown, e.g.
		// "a.png;b.png" gives "a.png". A null field, or a field of only ";" (which splits to an
		// empty array), gives a null URL.
		String iconField = recAppData.getAppIcoUrl();
		String [] imgUrls = iconField == null ? new String[0] : iconField.split(";");
		String imageUrl = imgUrls.length > 0 ? imgUrls[0] : null;
		ImageLoader.getInstance().displayImage(imageUrl, view.appIcon, options, animateFirstListener);
		
		// Sets the name on every bind, so a recycled row never keeps the previous category's name.
		view.appName.setText(recAppData.getAppTypeName());
		return convertView;
	}
	
	/**
	 * Holds the two injected views so getView can skip a findViewById lookup on reuse.
	 */
	private class HolderView {
		
		@ViewInject(R.id.recommend_app_list_item_img)
		ImageView appIcon ;
		
		@ViewInject(R.id.recommend_app_list_item_name)
		TextView appName ;
		
		public HolderView() {
			super();
		}
	}

}
