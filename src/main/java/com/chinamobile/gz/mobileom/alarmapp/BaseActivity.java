package com.chinamobile.gz.mobileom.alarmapp;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.R;

/**
 * Title bar helpers. The subclass layout must contain titlebar_title, titlebar_back and
 * titlebar_right, and these run only after setContentView.
 */
public class BaseActivity extends Activity{
	
	public void SetTitle(String title){
		TextView tv_title = (TextView) findViewById(R.id.titlebar_title);
		tv_title.setText(title);
	}
	
	/**
	 * Shows the back icon and makes a tap on it finish the activity.
	 */
	public void SetBack(){
		ImageView img_back = (ImageView) findViewById(R.id.titlebar_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	
	public void SetRight(String text,View.OnClickListener mOnClickListener){
		TextView tv_right = (TextView) findViewById(R.id.titlebar_right);
		tv_right.setText(text);
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setOnClickListener(mOnClickListener);
	}
}
