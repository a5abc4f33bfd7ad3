/*
 * Shows a read-only detail page for one complaint-sheet history record that carries a reject
 * description. onCreate inflates the layout, takes the record from the launching intent, sets the
 * action bar title, then copies each field into its TextView, turning null strings into empty text
 * and formatting the operate time. onResume and onPause only keep isShowing in step with whether
 * the screen is in the foreground.
 */
package com.welrarix.std.mobileom.worksheet.history.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainhistoryinfosrv.InquiryComplainHistoryInfo;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonutil.string.StringUtil;
import com.welrarix.std.mobileom.R;

import java.text.SimpleDateFormat;

public class CWSRejHistoryDetail extends BaseAct
{
  private Activity context = this;
  private TextView czrTV,czrbmTV,lxfsTV,czlxTV,pwdxTV,slsxTV,clsxTV,bhlyTV,czsjTV;
  private InquiryComplainHistoryInfo  hs;
  
  /**
   * 当前界面是否正在显示
   */
  private boolean isShowing = false;
	  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.worksheet_mobileom_cws_rej_history_detail);
    
    isShowing = true;
        
    Bundle b = getIntent().getExtras();
    // The intent must carry an InquiryComplainHistoryInfo under the key "historyDetail"; every
    // setText below dereferences hs without a null check.
    hs = (InquiryComplainHistoryInfo)b.getSerializable("historyDetail");
    
    InitActionBar(getString(R.string.mobileom_ws_czxq), R.id.mobileom_ws_actionbar);
    
    czrTV = (TextView)findViewById(R.id.mobielom_fws_detail_czr);
    czrbmTV = (TextView)findViewById(R.id.mobielom_fws_detail_alarm);
    lxfsTV = (TextView)findViewById(R.id.mobielom_fws_detail_alarmdesc);
    czlxTV = (TextView)findViewById(R.id.mobielom_fws_detail_czlx);
    pwdxTV = (TextView)findViewById(R.id.mobielom_fws_detail_subject);
    czsjTV = (TextView)findViewById(R.id.mobielom_fws_detail_time);
    bhlyTV = (TextView)findViewById(R.id.mobielom_fws_his_detail_desc);
    czrTV.setText(hs.getOperateUserId()==null?"":hs.getOperateUserId());
    czrbmTV.setText(hs.getOperateDeptId()==null?"": hs.getOperateDeptId());
    lxfsTV.setText(hs.getOperaterContact()==null?"":hs.getOperaterContact());
    // A null operate type skips StringUtil.splitFlag and shows empty text.
    czlxTV.setText(hs.getOperateType()==null?"": StringUtil.splitFlag((hs.getOperateType())));
    pwdxTV.setText(hs.getToOrgName()==null? "":hs.getToOrgName());
    // The pattern uses the device's default locale and time zone; HH is the 24-hour field, so an
    // operation at 3 PM shows hour 15.
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    czsjTV.setText(hs.getOperateTime()==null?"":formatter.format(hs.getOperateTime().getTime()));
    bhlyTV.setText(hs.getRejectDesc()==null?"":hs.getRejectDesc());
    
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
