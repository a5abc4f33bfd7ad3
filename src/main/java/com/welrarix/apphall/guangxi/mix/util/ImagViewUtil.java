/*
 * Builds the display settings for image loading.
 */
package com.welrarix.apphall.guangxi.mix.util;

import android.graphics.Bitmap;

import com.chinamobile.gz.mobileom.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * How app icons and pictures are shown (Universal-Image-Loader).
 */
public class ImagViewUtil {

	/**
	 * Each call builds new options: one placeholder for loading, empty URI and failure, caching in
	 * memory and on disk, and RGB_565 at 2 bytes per pixel, so a 100 x 100 icon takes 20000 bytes.
	 */
	public static DisplayImageOptions getDispalyImageOptions() {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.apphall_image_loading)
				.showImageForEmptyUri(R.drawable.apphall_image_loading)
				.showImageOnFail(R.drawable.apphall_image_loading)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}
}
