/*
 * Shows a read-only detail page for one fault-sheet history record of an approval step, adding the
 * approval outcome and a second reserved field to the common operator fields. onCreate reads the
 * record from the intent, sets the action bar title, binds the views and fills them, showing null
 * strings as empty text. onResume and onPause keep isShowing true only while the screen is in the
 * foreground.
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

public class FWSApprovalHistoryDetail extends BaseAct
{
  private Activity context = this;
  private TextView czrTV,czrbmTV,lxfsTV,czlxTV,pwdxTV,slsxTV,clsxTV,bhlyTV,czsjTV;
  private InquiryFaultHistoryInfo  hs;
  
  // 当前界面是否正在显示
  private boolean isShowing = false;
	  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.worksheet_mobileom_fws_appr_history_detail);
    
    isShowing = true;
        
    Bundle b = getIntent().getExtras();
    // This extra is required: hs is used below without a null check.
    hs = (InquiryFaultHistoryInfo)b.getSerializable("historyDetail");
    
    InitActionBar(getString(R.string.mobileom_ws_czxq), R.id.mobileom_ws_actionbar);
    ab.setTitle(getString(R.string.mobileom_ws_czxq));
    
    czrTV = (TextView)findViewById(R.id.mobielom_fws_detail_czr);
    czrbmTV = (TextView)findViewById(R.id.mobielom_fws_detail_alarm);
    lxfsTV = (TextView)findViewById(R.id.mobielom_fws_detail_alarmdesc);
    czlxTV = (TextView)findViewById(R.id.mobielom_fws_detail_czlx);
    pwdxTV = (TextView)findViewById(R.id.mobielom_fws_detail_subject);
    czsjTV = (TextView)findViewById(R.id.mobielom_fws_detail_time);
    slsxTV = (TextView)findViewById(R.id.mobielom_fws_detail_slsx);
    clsxTV = (TextView)findViewById(R.id.mobielom_fws_detail_firm);
    czrTV.setText(hs.getOperateUserId()==null?"":hs.getOperateUserId());
    czrbmTV.setText(hs.getOperateDeptId()==null?"": hs.getOperateDeptId());
    lxfsTV.setText(hs.getOperaterContact()==null?"":hs.getOperaterContact());
    czlxTV.setText(hs.getOperateType()==null?"": StringUtil.splitFlag((hs.getOperateType())));
    pwdxTV.setText(hs.getToOrgName()==null? "":hs.getToOrgName());
    // The default locale and time zone apply; HH renders 3 PM as 15.
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    czsjTV.setText(hs.getOperateTime()==null?"":formatter.format(hs.getOperateTime().getTime()));
    // There are three outcomes: null gives empty text, the exact code "101200501" gives 同意, and
    // any other value gives 不同意.
    slsxTV.setText(hs.getReserved9()==null?"":(hs.getReserved9().equals("101200501")?"同意":"不同意"));
    // Reserved10 is shown as is in the view with the firm id, or as empty text when null.
    clsxTV.setText(hs.getReserved10()==null?"":hs.getReserved10());
   
  }
  public void onResume() {
	    super.onResume();
	    
	    isShowing = true;
	  }
	  

	  public void onPause() {
	    super.onPause();
	    
	    isShowing = false;
	  }
  
}
