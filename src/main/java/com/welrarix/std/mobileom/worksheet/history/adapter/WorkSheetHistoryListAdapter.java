/*
 * Supplies the rows of one work-sheet history list, where wsType picks the record class: 1 fault,
 * 2 complaint, 3 task. Each getView call inflates the shared history item layout and fills it from
 * the record at that position with the operation type passed through StringUtil.splitFlag, the
 * operator id, the time through DateUtil.datetimesToString, and an arrow image. getCount and
 * getItem read the same list given to the constructor, so that list must hold elements of the
 * class that wsType selects. Any other wsType value leaves every row with the layout's defaults.
 */
package com.welrarix.std.mobileom.worksheet.history.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainhistoryinfosrv.InquiryComplainHistoryInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaulthistoryinfosrv.InquiryFaultHistoryInfo;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskhistoryinfosrv.InquiryTaskHistoryInfo;
import com.welrarix.commonutil.dateutil.DateUtil;
import com.welrarix.commonutil.string.StringUtil;
import com.welrarix.std.mobileom.R;

import java.text.SimpleDateFormat;
import java.util.List;

//工单历史信息适配器（wsType：1 故障工单，2 投诉工单，3 任务工单）
public class WorkSheetHistoryListAdapter extends BaseAdapter
{
  private Activity context;
  private int wsType;
  /**
   * Untyped list read by position; a fault list given with wsType 2, for example, fails with a
   * ClassCastException in getView.
   */
  private List wsHistoryList;

  public WorkSheetHistoryListAdapter(Activity context, int wsType, List wsHistoryList)
  {
    this.context = context;
    this.wsType = wsType;
    this.wsHistoryList = wsHistoryList;
  }


  public int getCount()
  {
    return wsHistoryList.size();
  }
  public Object getItem(int position)
  {
    return wsHistoryList.get(position);
  }
  public long getItemId(int position)
  {
    // The id is the position, so ids move when items are inserted or removed.
    return position;
  }


  public View getView(int position, View convertView, ViewGroup parent)
  {
    // A new row is inflated on every call and never attached to parent; convertView is not used.
    View view = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_history_list_item, null);
    TextView opTitleTV = (TextView)view.findViewById(R.id.mobileom_ws_list_item_title);
    TextView operatorTV = (TextView)view.findViewById(R.id.mobileom_ws_list_item_no);
    TextView operateTimeTV = (TextView)view.findViewById(R.id.mobileom_ws_list_item_time);
    ImageView goIV = (ImageView)view.findViewById(R.id.mobielom_ws_list_item_goto);

    // The three branches differ only in the cast, so the same four views get the same treatment
    // for every sheet type.
    if(wsType == 1){
      InquiryFaultHistoryInfo opDetail = (InquiryFaultHistoryInfo)wsHistoryList.get(position);
      // The title is the operation type after splitFlag, while the arrow test below checks the raw
      // value.
      opTitleTV.setText(StringUtil.splitFlag(opDetail.getOperateType()));
      operatorTV.setText(opDetail.getOperateUserId());
      // A null time gives blank text instead of failing on getTime().
      if (opDetail.getOperateTime() != null)
      {
        SimpleDateFormat sdfFullDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        operateTimeTV.setText(DateUtil.datetimesToString(opDetail.getOperateTime().getTime()));
      }else{
        operateTimeTV.setText("");
      }
      // The arrow is hidden by a transparent background only when the raw type is exactly empty; a
      // null type still shows the next arrow.
      if ("".equals(opDetail.getOperateType())){
        goIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
      }else{
        goIV.setBackgroundResource(R.drawable.mobileom_next);
      }
    }else if(wsType == 2){
      InquiryComplainHistoryInfo opDetail = (InquiryComplainHistoryInfo) wsHistoryList.get(position);
      opTitleTV.setText(StringUtil.splitFlag(opDetail.getOperateType()));
      operatorTV.setText(opDetail.getOperateUserId());
      if (opDetail.getOperateTime() != null)
      {
        SimpleDateFormat sdfFullDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        operateTimeTV.setText(DateUtil.datetimesToString(opDetail.getOperateTime().getTime()));
      }else{
        operateTimeTV.setText("");
      }
      if ("".equals(opDetail.getOperateType())){
        goIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
      }else{
        goIV.setBackgroundResource(R.drawable.mobileom_next);
      }
    }else if( wsType == 3){
      InquiryTaskHistoryInfo opDetail = (InquiryTaskHistoryInfo)wsHistoryList.get(position);
      opTitleTV.setText(StringUtil.splitFlag(opDetail.getOperateType()));
      operatorTV.setText(opDetail.getOperateUserId());
      if (opDetail.getOperateTime() != null)
      {
        SimpleDateFormat sdfFullDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        operateTimeTV.setText(DateUtil.datetimesToString(opDetail.getOperateTime().getTime()));
      }else{
        operateTimeTV.setText("");
      }
      if ("".equals(opDetail.getOperateType())){
        goIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
      }else{
        goIV.setBackgroundResource(R.drawable.mobileom_next);
      }
    }
    // The view is returned whether or not any branch filled it.
    return view;
  }

}
