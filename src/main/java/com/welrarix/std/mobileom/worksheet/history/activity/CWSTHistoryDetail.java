/*
 * Shows a read-only detail page for one complaint-sheet history record, with the node accept and
 * complete limits and the deal content on top of the common operator fields. onCreate reads the
 * record from the intent, binds the views and fills them, mapping null strings and null times to
 * empty text. onResume and onPause keep isShowing true only while the screen is in the foreground.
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

public class CWSTHistoryDetail extends BaseAct
{
  private Activity context = this;
  private TextView czrTV,czrbmTV,lxfsTV,czlxTV,pwdxTV,slsxTV,clsxTV,sfsjhlhtTV,sfsjaqTV,gzcbclqkTV, gzmsTV, czsjTV;
  private InquiryComplainHistoryInfo  hs;
  
  /**
   * 当前界面是否正在显示
   */
  private boolean isShowing = false;
	  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.worksheet_mobileom_cws_t_history_detail);
    
    isShowing = true;
        
    Bundle b = getIntent().getExtras();
    // This extra is required: hs is dereferenced without a null check by every setText below.
    hs = (InquiryComplainHistoryInfo)b.getSerializable("historyDetail");
    
    InitActionBar(getString(R.string.mobileom_ws_czxq), R.id.mobileom_ws_actionbar);
    
    czrTV = (TextView)findViewById(R.id.mobielom_fws_detail_czr);
    czrbmTV = (TextView)findViewById(R.id.mobielom_fws_detail_alarm);
    lxfsTV = (TextView)findViewById(R.id.mobielom_fws_detail_alarmdesc);
    czlxTV = (TextView)findViewById(R.id.mobielom_fws_detail_czlx);
    pwdxTV = (TextView)findViewById(R.id.mobielom_fws_detail_subject);
    czsjTV = (TextView)findViewById(R.id.mobielom_fws_detail_time);
    slsxTV = (TextView)findViewById(R.id.mobielom_fws_detail_slsx);
    clsxTV = (TextView)findViewById(R.id.mobielom_fws_detail_firm);
    sfsjhlhtTV = (TextView)findViewById(R.id.mobielom_fws_detail_sfsqwlbg);
    sfsjaqTV = (TextView)findViewById(R.id.mobielom_fws_detail_sfsqrkal);
    gzcbclqkTV = (TextView)findViewById(R.id.mobielom_fws_detail_sfzzjjfa);
    
    gzmsTV = (TextView)findViewById(R.id.mobielom_fws_his_detail_desc);
    
    czrTV.setText(hs.getOperateUserId()==null?"":hs.getOperateUserId());
    czrbmTV.setText(hs.getOperateDeptId()==null?"": hs.getOperateDeptId());
    lxfsTV.setText(hs.getOperaterContact()==null?"":hs.getOperaterContact());
    czlxTV.setText(hs.getOperateType()==null?"": StringUtil.splitFlag((hs.getOperateType())));
    pwdxTV.setText(hs.getToOrgName()==null? "":hs.getToOrgName());
    // One formatter serves all three time fields, so the operate time and both limits share the
    // same pattern, locale and time zone; HH gives a 24-hour value, e.g. 15 for 3 PM.
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    czsjTV.setText(hs.getOperateTime()==null?"":formatter.format(hs.getOperateTime().getTime()));
    // Each limit is checked for null separately, so a missing limit shows as empty without
    // affecting the other.
    slsxTV.setText(hs.getNodeAcceptLimit()==null? "":formatter.format(hs.getNodeAcceptLimit().getTime()));
    clsxTV.setText(hs.getNodeCompleteLimit()==null?"":formatter.format(hs.getNodeCompleteLimit().getTime()));
    // The deal content goes into the view with the history description id.
    gzmsTV.setText(hs.getDealContent()==null?"":hs.getDealContent());
    
  }
  /**
   * The flag goes true again when the activity returns to the foreground after a pause.
   */
  public void onResume() {
	    super.onResume();
	    
	    isShowing = true;
	  }
	  

	  public void onPause() {
	    super.onPause();
	    
	    isShowing = false;
	  }
  
}
