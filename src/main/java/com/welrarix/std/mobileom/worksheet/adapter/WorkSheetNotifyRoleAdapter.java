/*
 * Renders rows for notification target objects whose element class depends on two constructor
 * values. When toRoleType is 0, every element is an InquiryReplyObjInfo. When toRoleType is 1,
 * wsType 1, 2 or 3 selects InquiryFaultAnswerObjInfo, InquiryComplainAnswerObjInfo or
 * InquiryTaskAnswerObjInfo. Each row shows the performer name and task name with fixed prefixes,
 * plus a tick when the element's check flag is set. The list is stored by reference, so changes
 * made to its elements appear once the adapter is notified.
 */
package com.welrarix.std.mobileom.worksheet.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryReplyObjInfoSrv.InquiryReplyObjInfo;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainanswerobjinfosrv.InquiryComplainAnswerObjInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultanswerobjinfoSrv.InquiryFaultAnswerObjInfo;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskanswerobjinfosrv.InquiryTaskAnswerObjInfo;
import com.welrarix.std.mobileom.R;

import java.util.List;

public class WorkSheetNotifyRoleAdapter extends BaseAdapter {
    
    private int wsType;  //工单类型：告警,派单,集团投诉
    private int toRoleType;  //0 表示申请对象，1表示回复，反馈对象
    /**
     * In getView each element is cast to the class chosen by toRoleType and wsType; an element of
     * any other class makes that cast throw ClassCastException.
     */
    private List<? extends Object> toRoleList;  
    private Activity context;
    private static final int REQUEST_CODE=0;
    
    public WorkSheetNotifyRoleAdapter(Activity context, int wsType, int toRoleType, List<? extends Object> toRoleList){
        this.context = context;
        this.wsType = wsType;
        this.toRoleType = toRoleType;
        this.toRoleList = toRoleList;
    }

    @Override
    public int getCount() {
        return toRoleList.size();
    }

    @Override
    public Object getItem(int position) {
        return toRoleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated for every position. A field skipped below therefore keeps the
        // layout's default rather than a value left over from another row.
        View view = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_notify_role_item, null);
        TextView titleTV = (TextView)view.findViewById(R.id.mobileom_ws_list_item_title);
        TextView hjTV = (TextView)view.findViewById(R.id.mobileom_ws_list_item_time);
        ImageView tickIV = (ImageView)view.findViewById(R.id.mobielom_ws_list_item_goto);
        
        if(toRoleType == 0){
            InquiryReplyObjInfo role = (InquiryReplyObjInfo) toRoleList.get(position);
            // Null or empty names are skipped, leaving the title at its layout default instead of
            // showing a bare prefix.
            if(role.getDealPerformerName() != null && !"".equals(role.getDealPerformerName()))
                titleTV.setText("目的任务对象:"+role.getDealPerformerName());
            if(role.getTaskDisplayName() != null && !"".equals(role.getTaskDisplayName()))
                hjTV.setText("任务名称:"+role.getTaskDisplayName());
            // For reply objects the flag is a string, and only the exact, case-sensitive "TRUE"
            // shows the tick. A null flag leaves the image untouched, so it gets neither the tick
            // nor the transparent background.
            if(role.getIsCheck() != null){
                if(role.getIsCheck().equals("TRUE")){
                    tickIV.setBackgroundResource(R.drawable.commonui_tick);
                }else
                    tickIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
            }
        }else if(toRoleType == 1){
            // If wsType is not 1, 2 or 3, no branch runs and the row keeps every layout default.
            if(wsType == 1){
                InquiryFaultAnswerObjInfo role = (InquiryFaultAnswerObjInfo) toRoleList.get(position);
                if(role.getDealPerformerName() != null && !"".equals(role.getDealPerformerName()))
                    titleTV.setText("目的任务对象:"+role.getDealPerformerName());
                if(role.getTaskDisplayName() != null && !"".equals(role.getTaskDisplayName()))
                    hjTV.setText("任务名称:"+role.getTaskDisplayName());
                // Fault answer objects compare the flag as a number. A value of 1 shows the tick,
                // and any other value, such as 0, sets a transparent background.
                if(role.getIsCheck() == 1){
                    tickIV.setBackgroundResource(R.drawable.commonui_tick);
                }else
                    tickIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
                
            }else if(wsType == 2){
                InquiryComplainAnswerObjInfo role = (InquiryComplainAnswerObjInfo) toRoleList.get(position);
                if(role.getDealPerformerName() != null && !"".equals(role.getDealPerformerName()))
                    titleTV.setText("目的任务对象:"+role.getDealPerformerName());
                if(role.getTaskDisplayName() != null && !"".equals(role.getTaskDisplayName()))
                    hjTV.setText("任务名称:"+role.getTaskDisplayName());
                // Here a null flag falls to the else branch and gets the transparent background,
                // unlike the reply case, where null is left untouched.
                if(role.getIsCheck() != null && role.getIsCheck().equals("TRUE")){
                            tickIV.setBackgroundResource(R.drawable.commonui_tick);
                }else
                    tickIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
            }else if(wsType == 3){
                InquiryTaskAnswerObjInfo role = (InquiryTaskAnswerObjInfo) toRoleList.get(position);
                if(role.getDealPerformerName() != null && !"".equals(role.getDealPerformerName()))
                    titleTV.setText("目的任务对象:"+role.getDealPerformerName());
                if(role.getTaskDisplayName() != null && !"".equals(role.getTaskDisplayName()))
                    hjTV.setText("任务名称:"+role.getTaskDisplayName());
                if(role.getIsCheck() != null && role.getIsCheck().equals("TRUE")){
                            tickIV.setBackgroundResource(R.drawable.commonui_tick);
                }else
                    tickIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
            }
        }
        return view;
    }
}
