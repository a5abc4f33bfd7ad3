/*
 * Entry screen that saves the signed-in user's id under "userId" in the private "userinfo"
 * preferences, then opens another screen and finishes. When the launching intent carries an
 * "intId" extra, selected extras are copied into a map and passed as the serializable "info" extra
 * to SiteAssiatantActivity. With no extras, or no intId, it shows a progress text and opens
 * NeSearchActivity.
 */
package com.mobile.troubleassistant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.progressview.view.ProgressView;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.mobile.troubleassistant.activity.NeSearchActivity;
import com.mobile.troubleassistant.activity.SiteAssiatantActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class StartActivity extends BaseAct {

	private Activity context = this;

	private ProgressView pv;

	private String Userid = "";

	private BocoApp bocoApp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_activity_start);

		// The user id is taken from the BocoApp2 application object; this local shadows the
		// bocoApp field.
		BocoApp2 bocoApp = BocoApp2.getApplication2();
		Userid = bocoApp.getUser().getUserId();

		SharedPreferences userinfo = context.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = userinfo.edit();
		editor1.putString("userId", Userid);
		// commit writes synchronously, so the id is stored before any next screen is started.
		editor1.commit();
		
		   Bundle userextras=getIntent().getExtras(); // .getExtras()得到intent所附带的额外数据
	       // getExtras returns null when the intent has no extras, and that case falls to the
	       // NeSearchActivity branch at the bottom.
	       if(userextras!=null&&!userextras.isEmpty()&&userextras.size()>0){
	    	  
		    String intId=userextras.getString("intId");
		    if(intId!=null)
		    {
	    		// The extra "vendorId" is stored under the key "vendor_id", and a fixed "tag"
	    		// entry is added.
	    		Map<String,String> item=new HashMap<String,String>();
	    		item.put("intId",  userextras.getString("intId"));
	    		item.put("userLabel",  userextras.getString("userLabel"));
	    		item.put("objClass", userextras.getString("objClass"));
	    		item.put("vendor_id", userextras.getString("vendorId"));
	    		item.put("vendor", userextras.getString("vendor"));
	    		item.put("operateUserId", userextras.getString("operateUserId"));
	    		item.put("tag","tag");
	    	   
			    Bundle bundle = new Bundle();
			    // HashMap implements Serializable, so the cast holds and the whole map travels as
			    // a single extra.
			    Serializable items=(Serializable) item;
				bundle.putSerializable("info", items);
				
				Intent intent = new Intent(context,
						SiteAssiatantActivity.class);
				intent.putExtras(bundle);
				context.startActivity(intent);
				// finish removes this screen from the back stack, so going back does not land
				// here.
				context.finish();
			}else
			{
				pv = (ProgressView) findViewById(R.id.alarmquery_start_progress);
				pv.setText("正在初始化...");

				Intent intent = new Intent(context, NeSearchActivity.class);
				context.startActivity(intent);
				context.finish();
			}

		   }else{

		   pv = (ProgressView) findViewById(R.id.alarmquery_start_progress);
		   pv.setText("正在初始化...");

			Intent intent = new Intent(context, NeSearchActivity.class);
			context.startActivity(intent);
			context.finish();

		   }


	}
}
