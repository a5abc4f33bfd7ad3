/*
 * Feeds a Gallery with image URLs that start empty and are appended one at a time through addImg,
 * which redraws the gallery. getView reuses a recycled ImageView when offered one, sets the shared
 * layout params and scale type, and loads the URL with the shared ImageLoader.
 */
package com.welrarix.apphall.guangxi.mix.apps.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.welrarix.apphall.guangxi.mix.util.ImagViewUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures (URLs) of a gallery, each in an ImageView of the given size and scale type.
 */
@SuppressWarnings("deprecation")
public class GalleryImageAdapter extends BaseAdapter {

	private final Context context;
	private final Gallery.LayoutParams params;
	private final ImageView.ScaleType scaleType;
	/**
	 * Owned by the adapter and only appended to; the position serves as item id.
	 */
	private final List<String> urls = new ArrayList<String>();

	public GalleryImageAdapter(Context context, Gallery.LayoutParams params, ImageView.ScaleType scaleType) {
		this.context = context;
		this.params = params;
		this.scaleType = scaleType;
	}

	public void addImg(String url) {
		urls.add(url);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		// Set on every call so a reused view ends up like a new one.
		imageView.setLayoutParams(params);
		imageView.setScaleType(scaleType);
		ImageLoader.getInstance().displayImage(urls.get(position), imageView, ImagViewUtil.getDispalyImageOptions());
		return imageView;
	}
}
