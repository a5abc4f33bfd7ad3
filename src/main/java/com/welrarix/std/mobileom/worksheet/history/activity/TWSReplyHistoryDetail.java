/*
 * Shows a read-only detail screen for one task history record handed over in the launching Intent.
 * onCreate inflates the layout, reads the record from the "historyDetail" extra, sets up the title
 * bar, then looks up six text views and fills each from one getter of the record. onResume and
 * onPause only toggle isShowing around the base class lifecycle calls.
 */
package com.welrarix.std.mobileom.worksheet.history.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskhistoryinfosrv.InquiryTaskHistoryInfo;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonutil.string.StringUtil;
import com.welrarix.std.mobileom.R;

import java.text.SimpleDateFormat;

public class TWSReplyHistoryDetail extends BaseAct {

    private Activity context = this;
    /**
     * True from onCreate or onResume until onPause, so it tracks whether this screen is in the
     * foreground.
     */
    private boolean  isShowing;
    private InquiryTaskHistoryInfo hs;
    private TextView  czrTV;
    private TextView  czrbmTV;
    private TextView  lxfsTV;
    private TextView  czlxTV;
    private TextView  pwdxTV;
    private TextView  czsjTV;
    private TextView  slsxTV;
    private TextView  clsxTV;



    /*
     * @see com.welrarix.commonui.mytitlebar.view.BaseAct#onCreate(android.os.Bundle)
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worksheet_mobileom_tws_reply_history_detail);
        isShowing = true;
        // The launcher must supply this extra: with no extras getExtras() returns null and this
        // line throws, and a value of another type fails the cast.
        hs = (InquiryTaskHistoryInfo) getIntent().getExtras().getSerializable("historyDetail");
        // 初始化top栏
        InitActionBar(getString(R.string.mobileom_ws_czxq), R.id.mobileom_ws_actionbar);
        czrTV = (TextView) findViewById(R.id.mobielom_fws_detail_czr);
        czrbmTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarm);
        lxfsTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarmdesc);
        czlxTV = (TextView) findViewById(R.id.mobielom_fws_detail_czlx);
        pwdxTV = (TextView) findViewById(R.id.mobielom_fws_detail_subject);
        czsjTV = (TextView) findViewById(R.id.mobielom_fws_detail_time);
        // Every getter is checked for null first and replaced by an empty string, so a partially
        // filled record still shows an empty field.
        czrTV.setText(hs.getOperateUserId()==null?"":hs.getOperateUserId());
        czrbmTV.setText(hs.getOperateDeptId()==null?"":hs.getOperateDeptId());
        lxfsTV.setText(hs.getOperaterContact()==null?"":hs.getOperaterContact());
        // The operation type is displayed through StringUtil.splitFlag rather than as stored, and
        // only after the null check.
        czlxTV.setText(hs.getOperateType()==null?"":StringUtil.splitFlag(hs.getOperateType()));
        pwdxTV.setText(hs.getToOrgName()==null?"":hs.getToOrgName());
        // The pattern uses a 24-hour clock with seconds, so an operation at 2:05:09 PM shows its
        // time part as 14:05:09, in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        czsjTV.setText(hs.getOperateTime()==null?"":formatter.format(hs.getOperateTime().getTime()));
    }

    /*
     * @see com.welrarix.commonui.mytitlebar.view.BaseAct#onResume()
     */
    public void onResume() {
        super.onResume();
        // Sets the flag again when the screen comes back after onPause.
        isShowing = true;
    }

    /*
     * @see com.welrarix.commonui.mytitlebar.view.BaseAct#onPause()
     */
    public void onPause() {
        super.onPause();
        isShowing = false;
    }

}
