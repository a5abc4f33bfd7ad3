/*
 * Shows a bitmap for a URL in an ImageView by trying a shared in-memory LRU cache, then a file
 * under the app cache folder, then an HTTP download. The last two steps run on a three-thread
 * pool. Each DisplayImage call records the URL against its view in views. A background result goes
 * into the memory cache and is then posted to the main thread, where it is set only if that view
 * still maps to the same URL.
 */
package com.mobile.troubleassistant.activity.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads command icons by URL into ImageViews: memory cache, then a file cache in the app's cache
 * folder, then a download in the background. A URL that cannot be loaded leaves the view as it is.
 */
public class ImageLoader {

	/**
	 * Shared by all instances. The 4 MiB capacity is counted in bitmap bytes through sizeOf: a
	 * 256×256 ARGB_8888 icon takes 262,144 bytes, so about 16 fit before the least recently used
	 * is evicted.
	 */
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);

	private final File cacheDir;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<ImageView, String> views = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	public ImageLoader(Context context) {
		cacheDir = new File(context.getCacheDir(), "cmd_icons");
		cacheDir.mkdirs();
	}

	/**
	 * Shows the image at url in imageView. isLoadOnlyFromCache: true skips the download.
	 */
	public void DisplayImage(final String url, final ImageView imageView, final boolean isLoadOnlyFromCache) {
		// Recorded before any early return so that a pending result for an older URL on this view
		// is dropped by the check in the posted runnable; a null url also maps the view to null,
		// which no load matches.
		views.put(imageView, url);
		Bitmap bitmap = url == null ? null : memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		// Null and non-http(s) URLs are neither read from the file cache nor downloaded, and the
		// view keeps whatever it showed.
		if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = load(url, isLoadOnlyFromCache);
				if (loaded == null) {
					return;
				}
				memoryCache.put(url, loaded);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// If the view was given another URL meanwhile, as when a list row is
						// recycled, this bitmap stays cached but is not shown.
						if (url.equals(views.get(imageView))) {
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}

	private Bitmap load(String url, boolean onlyFromCache) {
		// The file is named by the decimal hashCode of the URL.
		File file = new File(cacheDir, String.valueOf(url.hashCode()));
		if (file.isFile()) {
			// A cache file that fails to decode falls through to the download, unless the call is
			// cache-only.
			Bitmap cached = BitmapFactory.decodeFile(file.getAbsolutePath());
			if (cached != null) {
				return cached;
			}
		}
		if (onlyFromCache) {
			return null;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			InputStream in = conn.getInputStream();
			try {
				// The download is written straight to the cache file and decoded from there, so a
				// successful load also fills the file cache for later calls.
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buf = new byte[8192];
					int n;
					while ((n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			return BitmapFactory.decodeFile(file.getAbsolutePath());
		} catch (Exception e) {
			// Any exception while connecting, reading or writing removes the partly written file
			// so it is not decoded from the cache later.
			file.delete();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
