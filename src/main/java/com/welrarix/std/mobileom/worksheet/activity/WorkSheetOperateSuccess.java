/*
 * Confirmation screen that shows the sheetId extra as its heading and offers a single button back
 * to a work-sheet list. The integer wsType extra picks FWSList, CWSList or TWSList for values 1, 2
 * or 3, and the list is opened with only isSearch=false. The screen registers with
 * WSActivityStackManager on creation and calls popAllActivity after starting the list.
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
import com.welrarix.std.mobileom.worksheet.complain.activity.CWSList;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSList;
import com.welrarix.std.mobileom.worksheet.task.activity.TWSList;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;

public class WorkSheetOperateSuccess extends BaseAct {

	private Activity context=this;
	private int wsType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.worksheet_mobileom_ws_success);
        
        // Read once here; a missing key yields 0, which matches none of the list branches.
        wsType=getIntent().getExtras().getInt("wsType");
        
		WSActivityStackManager.getInstance().pushActivity(context);
        
        InitActionBar(R.id.mobileom_ws_actionbar);
        ab.setTitle(getString(R.string.mobileom_ws_operate_success));
        
        TextView titleTV=(TextView)findViewById(R.id.mobielom_fws_title);
        titleTV.setText(context.getIntent().getExtras().getString("sheetId"));
        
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
				
				// A new Bundle, so sheetId and wsType are not passed on to the list screen.
				Bundle extras=new Bundle();
				extras.putBoolean("isSearch", false);
				intent.putExtras(extras);
				context.startActivity(intent);
				WSActivityStackManager.getInstance().popAllActivity();
			}
		});
	}
	
	// The back key is swallowed so the user has to use the list button
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the initial press with repeat count 0 is consumed; key repeats fall through to
		// super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
