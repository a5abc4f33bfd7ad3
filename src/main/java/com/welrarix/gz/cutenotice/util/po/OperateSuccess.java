/*
 * Confirmation screen shown after a cut-notice feedback succeeds. On creation it registers itself
 * with the shared activity stack, sets a fixed title and message, and wires one button. That
 * button starts the CutList screen with the extras this screen received, then asks the stack
 * manager to pop every registered activity. The first back-key press is consumed, so the button is
 * the intended way out.
 */
package com.welrarix.gz.cutenotice.util.po;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.gz.cutenotice.list.CutList;
import com.welrarix.gz.cutenotice.util.WSActivityStackManager;
import com.welrarix.std.mobileom.R;

public class OperateSuccess extends BaseAct {

	private Activity context = this;
	private TextView successTv;
	private String successInfo;
	private Bundle extras;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.worksheet_mobileom_ws_success_gj);

		// Registration must happen here so that the popAllActivity call in the button handler also
		// covers this screen.
		WSActivityStackManager.getInstance().pushActivity(context);
		InitActionBar(R.id.mobileom_ws_actionbar);
		extras = this.getIntent().getExtras();
		this.ab.setTitle("操作处理成功");
		successInfo = "割接公告反馈成功";
		successTv = (TextView) findViewById(R.id.mobileom_mj_operate_success);
		successTv.setText(successInfo);
		 TextView view = (TextView)findViewById(R.id.mobielom_fws_title);
		Button wslistButton = (Button) findViewById(R.id.mobileom_fws_submit);
		wslistButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CutList.class);
				// userId is written back under the same key, so the forwarded bundle carries the
				// value this screen was started with.
				extras.putString("userId", extras.getString("userId"));
				intent.putExtras(extras);
				context.startActivity(intent);
				// Runs after startActivity, so the list launch is requested before the stacked
				// activities are popped.
				WSActivityStackManager.getInstance().popAllActivity();

			}
		});

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true swallows only the initial back press (repeat count 0); auto-repeat events
		// from a held key still go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			return true;

		} else
			return super.onKeyDown(keyCode, event);

	}

}
