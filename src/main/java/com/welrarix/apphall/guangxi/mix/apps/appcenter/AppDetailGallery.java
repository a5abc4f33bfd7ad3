/*
 * Shows an app's images full screen in a swipeable gallery with a dot indicator, opening at the
 * image the caller chose. onCreate finds the views first, then attaches listeners, then loads the
 * image addresses from the intent into the adapter. The selection listener keeps the dots in step
 * with the gallery, and any tap on an image closes the screen.
 */
package com.welrarix.apphall.guangxi.mix.apps.appcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;

import com.welrarix.apphall.guangxi.mix.apps.view.DotView;
import com.welrarix.apphall.guangxi.mix.apps.view.GalleryImageAdapter;
import com.welrarix.apphall.guangxi.mix.apps.view.MyGallery;
import com.welrarix.apphall.guangxi.mix.home.BaseActivity;
import com.chinamobile.gz.mobileom.R;

public class AppDetailGallery extends BaseActivity {
	
	private MyGallery gallery;
	private DotView dotView;
	
	private Bundle extras;
	
	private GalleryImageAdapter adapter;
	
	private String[] imgs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_detail_gallery);
		
		initViews();
		initListeners();
		initDatas();
		
	}
	
	private void initViews(){
		gallery = (MyGallery) findViewById(R.id.app_detail_gallery);
		dotView = (DotView) findViewById(R.id.app_detail_dot);
	}
	
	private void initDatas(){
		// Expects the extras pos, imgNum and img0 through img(imgNum-1), and each address is
		// trimmed. With imgNum 3 and pos 1, the gallery opens on the second of three images with
		// the second dot lit.
		extras = getIntent().getExtras();
		int pos = extras.getInt("pos");
		int imgNum = extras.getInt("imgNum");
		imgs = new String[imgNum];
		for (int i=0;i<imgNum;i++) {
			imgs[i] = extras.getString("img"+i).trim();
		}
		Gallery.LayoutParams params = new  Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT);
		adapter = new GalleryImageAdapter(AppDetailGallery.this, params, ImageView.ScaleType.FIT_XY);
		gallery.setAdapter(adapter);
		for (int i=0;i<imgNum;i++) {
			adapter.addImg(imgs[i]);
		}
		dotView.setCount(imgNum);
		dotView.setIndex(pos);
		// Passing false jumps straight to the chosen image without animating.
		gallery.setSelection(pos, false);
	}

	private void initListeners(){
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				dotView.setIndex(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				AppDetailGallery.this.finish();
			}
		});
	}


}
