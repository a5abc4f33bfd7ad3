/*
 * Shows the station detail screen and wires two taps. The ll_high_user row opens Map_Activity, and
 * the iv_back image closes this screen.
 */
package com.welrarix.apphall.guangxi.mix.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chinamobile.gz.mobileom.R;

public class StationDetailsActivity extends Activity {

	private LinearLayout highUserNum;
	private ImageView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.station_detial_activity);
		highUserNum = (LinearLayout) findViewById(R.id.ll_high_user);
		back = (ImageView) findViewById(R.id.iv_back);
		
		highUserNum.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This intent is built with no extras, so Map_Activity gets no station data from
				// here.
				Intent intent = new Intent(StationDetailsActivity.this, Map_Activity.class);
				startActivity(intent);
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing returns to whichever screen started this one.
				finish();
			}
		});

	}

}
