/*
 * Screen that only sets its parameter layout and adds no behaviour of its own beyond the base
 * activity.
 */
package com.welrarix.std.mobileom.worksheet.fault.activity;

import android.os.Bundle;

import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.std.mobileom.R;

public class FWST3ObjInfoParam extends BaseAct {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_t3objinfo_param);
	}

}
