/*
 * Confirmation screen that shows the sheetId extra as its heading and offers two ways out, both
 * chosen by the integer wsType extra. One button reopens the detail screen with the caller's own
 * extras plus isAccBac=true; the other opens the matching list screen with only isSearch=false.
 * The screen registers with WSActivityStackManager on creation, and each button calls
 * popAllActivity right after starting the next screen.
 */
package com.welrarix.std.mobileom.worksheet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.worksheet.complain.activity.CWSDetail;
import com.welrarix.std.mobileom.worksheet.complain.activity.CWSList;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSDetail;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSList;
import com.welrarix.std.mobileom.worksheet.task.activity.TWSDetail;
import com.welrarix.std.mobileom.worksheet.task.activity.TWSList;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;

public class WorkSheetAccSuccess extends BaseAct {

	/**
	 * Holds this activity so the anonymous listeners below can start activities and read the
	 * intent.
	 */
	private Activity context=this;
	private Bundle extras;
	private int wsType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.worksheet_mobileom_ws_acc_success);
        
        // Kept as a field because the detail button forwards this same Bundle, so every key the
        // caller sent reaches the detail screen; getInt returns 0 when wsType is absent, and 0
        // matches no branch in the listeners.
        extras = getIntent().getExtras();
        wsType=extras.getInt("wsType");
        
		// Registered here so that the popAllActivity calls in the listeners have this screen in
		// the shared stack manager.
		WSActivityStackManager.getInstance().pushActivity(context);
        
        InitActionBar(R.id.mobileom_ws_actionbar);
        ab.setTitle(getString(R.string.mobileom_ws_operate_success));
        
        TextView titleTV=(TextView)findViewById(R.id.mobielom_fws_title);
        titleTV.setText(context.getIntent().getExtras().getString("sheetId"));
        
        Button wsDetailButton=(Button)findViewById(R.id.mobileom_fws_goon);
        wsDetailButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=null;
				// wsType 1, 2 and 3 select FWSDetail, CWSDetail and TWSDetail respectively.
				if(wsType==1){
					intent=new Intent(context, FWSDetail.class);
				}else if(wsType==2){
					intent=new Intent(context,CWSDetail.class);
				}else if(wsType==3){
					intent=new Intent(context,TWSDetail.class);
				}
				
				// Writes into the stored Bundle itself, so the detail screen gets the original
				// keys plus isAccBac; startActivity is called before popAllActivity so the next
				// screen is launched first.
				extras.putBoolean("isAccBac", true);
				intent.putExtras(extras);
				context.startActivity(intent);
				WSActivityStackManager.getInstance().popAllActivity();
			}
		});
        Button wslistButton=(Button)findViewById(R.id.mobileom_fws_submit);
        wslistButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=null;
				if(wsType==1){
					intent=new Intent(context, FWSList.class);
				}else if(wsType==2){
					intent=new Intent(context,CWSList.class);
				}else if(wsType==3){
					intent=new Intent(context,TWSList.class);
				}
				
				// A new Bundle, so the list screen receives only isSearch=false and none of the
				// caller's sheet extras.
				Bundle extras=new Bundle();
				extras.putBoolean("isSearch", false);
				intent.putExtras(extras);
				context.startActivity(intent);
				WSActivityStackManager.getInstance().popAllActivity();
			}
		});
        
	}
	
	// The back key is swallowed so the user has to choose one of the buttons
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press (repeat count 0) is consumed; repeated events from a held key go on
		// to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
