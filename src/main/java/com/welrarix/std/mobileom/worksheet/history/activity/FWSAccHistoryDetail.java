/*
 * Shows a read-only detail page for one fault-sheet history record of an accept step, limited to
 * the common operator fields. onCreate reads the record from the intent, binds six views and fills
 * them, turning null strings into empty text and formatting the operate time. onResume and onPause
 * keep isShowing true only while the screen is in the foreground.
 */
package com.welrarix.std.mobileom.worksheet.history.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaulthistoryinfosrv.InquiryFaultHistoryInfo;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonutil.string.StringUtil;
import com.welrarix.std.mobileom.R;

import java.text.SimpleDateFormat;

public class FWSAccHistoryDetail extends BaseAct
{
  private Activity context = this;
  private TextView czrTV,czrbmTV,lxfsTV,czlxTV,pwdxTV,slsxTV,clsxTV,czsjTV;
  private InquiryFaultHistoryInfo  hs;
  
  // 当前界面是否正在显示
  private boolean isShowing = false;
	  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.worksheet_mobileom_fws_acc_history_detail);
    
    isShowing = true;
        
    Bundle b = getIntent().getExtras();
    // The intent must carry an InquiryFaultHistoryInfo, not the complaint type, under
    // "historyDetail"; any other type fails the cast, and a missing record fails at the first
    // setText.
    hs = (InquiryFaultHistoryInfo)b.getSerializable("historyDetail");
    
    InitActionBar(getString(R.string.mobileom_ws_czxq), R.id.mobileom_ws_actionbar);
    
    czrTV = (TextView)findViewById(R.id.mobielom_fws_detail_czr);
    czrbmTV = (TextView)findViewById(R.id.mobielom_fws_detail_alarm);
    lxfsTV = (TextView)findViewById(R.id.mobielom_fws_detail_alarmdesc);
    czlxTV = (TextView)findViewById(R.id.mobielom_fws_detail_czlx);
    pwdxTV = (TextView)findViewById(R.id.mobielom_fws_detail_subject);
    czsjTV = (TextView)findViewById(R.id.mobielom_fws_detail_time);
    czrTV.setText(hs.getOperateUserId()==null?"":hs.getOperateUserId());
    czrbmTV.setText(hs.getOperateDeptId()==null?"": hs.getOperateDeptId());
    lxfsTV.setText(hs.getOperaterContact()==null?"":hs.getOperaterContact());
    czlxTV.setText(hs.getOperateType()==null?"": StringUtil.splitFlag((hs.getOperateType())));
    pwdxTV.setText(hs.getToOrgName()==null? "":hs.getToOrgName());
    // The device's default locale and time zone apply; HH is the 24-hour field.
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    czsjTV.setText(hs.getOperateTime()==null?"":formatter.format(hs.getOperateTime().getTime()));
   
  }
  public void onResume() {
	    super.onResume();
	    
	    isShowing = true;
	  }
	  

	  /**
	   * The flag is cleared on pause, so it reads false whenever the screen is not in the
	   * foreground.
	   */
	  public void onPause() {
	    super.onPause();
	    
	    isShowing = false;
	  }
  
}
