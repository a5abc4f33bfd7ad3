package com.welrarix.std.mobileom.worksheet.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.accpersheet.pageinquiryaccperfinishlistinfosrv.PageInquiryAccperFinishListInfo;
import com.welrarix.bmdp.eoms.entity.accpersheet.pageinquiryaccpertodolistinfosrv.PageInquiryAccperTodoListInfo;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplainfinishlistinfosrv.PageInquiryComplainFinishListInfo;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplaintodolistinfosrv.PageInquiryComplainTodoListInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaultfinishlistinfosrv.PageInquiryFaultFinishListInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfo;
import com.welrarix.bmdp.eoms.entity.tasksheet.pageinquirytaskfinishlistinfosrv.PageInquiryTaskFinishListInfo;
import com.welrarix.bmdp.eoms.entity.tasksheet.pageinquirytasktodolistinfosrv.PageInquiryTaskTodoListInfo;
import com.welrarix.commonutil.dateutil.DateUtil;
import com.welrarix.std.mobileom.R;

import java.util.List;

public class WorkSheetListAdapter extends BaseAdapter {

	/**
	 * Used for its layout inflater when building rows and for its resources when resolving the
	 * transparent color.
	 */
	private Activity context;
	/**
	 * Stored by reference exactly as passed to the constructor; getCount and getItem read it with
	 * no null check, so a null list fails as soon as the list view asks for its size.
	 */
	private List<? extends Object> wsList;
	/**
	 * Sheet family selector: 1, 2, 3 and 4 each pick an entity class in getView; any other value
	 * returns the inflated row with only text sizes applied.
	 */
	private int wsType;
	private int wsListState;
	/**
	 * Recomputed from screenWidth at the start of every getView call, so it only ever holds the
	 * size used for the most recent row.
	 */
	private int fontSize;
    /**
     * Set only by the second constructor; with the first it stays 0, which falls in the smallest
     * band and gives every row font size 8.
     */
    private int screenWidth;
	
	/**
	 * Leaves screenWidth at its default 0, so all rows use the smallest font size.
	 */
	public WorkSheetListAdapter(Activity context, int wsType,List<? extends Object> wsList, int wsListState) {
		this.context = context;
		this.wsType = wsType;
		this.wsList = wsList;
		this.wsListState = wsListState;
	}
	
	/**
	 * Also records the screen width, which getView uses only to choose the text size of the row's
	 * secondary fields.
	 */
	public WorkSheetListAdapter(Activity context, int wsType,List<? extends Object> wsList, int wsListState,int screenWidth) {
		this.context = context;
		this.wsType = wsType;
		this.wsList = wsList;
		this.wsListState = wsListState;
		this.screenWidth=screenWidth;
	}

	@Override
	public int getCount() {
		// The count comes straight from the list, so positions passed to getView run from 0 to
		// size minus one.
		return wsList.size();
	}

	@Override
	public Object getItem(int position) {
		return wsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id, so ids change whenever entries are inserted or
		// removed ahead of a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Each call builds a new row, so a view hidden with GONE on one row never carries over to
		// another. The width bands then pick the size: 480 or below gives 8, 481 to 540 gives 10,
		// 541 to 720 gives 12, and anything wider gives 14; for example, a width of 600 passes the
		// first two tests and stops at 12.
		View view = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_list_item, null);
	
		// 根据屏幕宽度选择字体大小
		if(screenWidth<=480)
			fontSize=8;
		else if(screenWidth>480&&screenWidth<=540)
			fontSize=10;
		else if(screenWidth>540&&screenWidth<=720)
			fontSize=12;
		else
			fontSize=14;
		Log.i("wsList", "screenWidth="+screenWidth);
		// The identifier icon and the goto arrow are the row's only images; the title keeps its
		// layout size, while the six text views below it get fontSize.
		ImageView identifierIV = (ImageView)view.findViewById(R.id.mobielom_ws_list_item_identifier);
		TextView titleTV = (TextView)view.findViewById(R.id.mobileom_ws_list_item_title);
		TextView alarmLevelTV = (TextView)view.findViewById(R.id.mobileom_ws_list_item_alarm_level2);
		alarmLevelTV.setTextSize(fontSize);
		TextView dispatchTimeTV = (TextView)view.findViewById(R.id.mobileom_ws_list_item_dispatch_time);
		dispatchTimeTV.setTextSize(fontSize);
		TextView finishTimeTV = (TextView)view.findViewById(R.id.mobileom_ws_list_item_finish_time);
		finishTimeTV.setTextSize(fontSize);
		TextView noTV = (TextView)view.findViewById(R.id.mobileom_ws_list_item_no);
		noTV.setTextSize(fontSize);
		TextView alarmClearTime = (TextView)view.findViewById(R.id.mobileom_ws_list_item_alarm_clear_time);
		alarmClearTime.setTextSize(fontSize);
		TextView extensionRequest = (TextView)view.findViewById(R.id.mobileom_ws_list_item_extension_approval);
		extensionRequest.setTextSize(fontSize);
		ImageView gotoIV = (ImageView) view.findViewById(R.id.mobielom_ws_list_item_goto);
		
		// Type 1 is the only family that fills alarm level, dispatch time, alarm clear time and
		// the extension status; the other types leave some of these views as inflated or hide
		// them.
		if(this.wsType == 1) {
			//故障单
			if(this.wsListState == 2){
				if(this.wsList != null && this.wsList.size()>=0){ //表示代办列表不为null
					PageInquiryFaultTodoListInfo ws = (PageInquiryFaultTodoListInfo)wsList.get(position);
					// An empty title makes both images transparent, though the text fields are
					// still filled from the entity. A null title does not take this branch,
					// because "".equals(null) is false, so it gets a status icon and arrow
					// instead.
					if("".equals(ws.getTitle())) { //标题为空的行
						identifierIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
						gotoIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
					} else {
						// Overtime status 0, 1 and 2 choose the ok, timeout and warning icons; any
						// other value leaves the identifier image as inflated while the arrow is
						// still set.
						int timeoutStatus = ws.getOverTimeStatus();
						// A null reserved1 becomes "" so the equals checks below cannot throw;
						// only the exact string "8" selects the yet_ variant of each icon, and "8
						// " with a trailing space would not.
						String reserved1 = ws.getReserved1()!=null?ws.getReserved1():"";
						System.out.println("reserved1 "+reserved1);
						if(timeoutStatus == 0) {
							if(!"".equals(reserved1)&&reserved1.equals("8")){
								identifierIV.setBackgroundResource(R.drawable.mobileom_ws_yet_ok);
							}else{
								identifierIV.setBackgroundResource(R.drawable.mobileom_ws_ok);
							}	
						}else if(timeoutStatus == 1){
							if(!"".equals(reserved1)&&reserved1.equals("8")){
								identifierIV.setBackgroundResource(R.drawable.mobiom_ws_yet_timeout);
							}else{
								identifierIV.setBackgroundResource(R.drawable.mobiom_ws_timeout);
							}
							
						} else if(timeoutStatus == 2){
							if(!"".equals(reserved1)&&reserved1.equals("8")){
								identifierIV.setBackgroundResource(R.drawable.mobileom_ws_yet_warning);
							}else{
								identifierIV.setBackgroundResource(R.drawable.mobileom_ws_warning);
							}
						}
						
						// The arrow is set only for rows with a non-empty title; empty-title rows
						// keep it transparent.
						gotoIV.setBackgroundResource(R.drawable.mobileom_next);
					}
	
					titleTV.setText(ws.getTitle());
					
					// The sheet id is written as given; a null value simply shows no text.
					noTV.setText(ws.getSheetId());
	
					// A null reserved4 blanks the alarm level text but keeps the view visible, so
					// the row keeps its height.
					if(ws.getReserved4()!=null)
						alarmLevelTV.setText("告警级别:"+ws.getReserved4());
					else
						alarmLevelTV.setText("");
	
					// getTime() gives epoch milliseconds for DateUtil to format; a missing send
					// time or reply limit leaves an empty but still visible text view.
					if(ws.getSendTime()!=null)
						dispatchTimeTV.setText("派单时间:"+DateUtil.datetimeToString(ws.getSendTime().getTime()));
					else
						dispatchTimeTV.setText("");
	
					if(ws.getReplyTimeLimit()!=null)
						finishTimeTV.setText("完成时限:"+DateUtil.datetimeToString(ws.getReplyTimeLimit().getTime()));
					else
						finishTimeTV.setText("");
					
					// Unlike the fields above, the alarm clear time is hidden when it is null or
					// empty, so that line takes no space in the row.
					if(ws.getReserved2() != null && !ws.getReserved2().equals(""))
						alarmClearTime.setText("告警清除时间:"+ws.getReserved2());
					else
						alarmClearTime.setVisibility(View.GONE);
					
					// reserved5 is converted with toString and trimmed before matching, so "
					// 101200502 " matches the second code, and a value of only spaces counts as
					// empty and hides the view.
					String extensionState = "";
					if(ws.getReserved5() != null)
						extensionState = ws.getReserved5().toString().trim();
					//根据延期申请状态进行判断
					if(extensionState.equals("")){
						extensionRequest.setVisibility(View.GONE);
					}else if(extensionState.equals("101200501")){
						// Only exact matches of the two codes give the approved or rejected label;
						// any other non-empty value falls through to the pending label.
						extensionRequest.setText("延期审批通过");
					}else if(extensionState.equals("101200502")){
						extensionRequest.setText("延期审批不通过");
					}else{
						extensionRequest.setText("延期申请待审批");
					}
				}
			}else if(this.wsListState == 0){ //表示待办列表
				PageInquiryFaultTodoListInfo ws = (PageInquiryFaultTodoListInfo)wsList.get(position);
				if("".equals(ws.getTitle())) { //标题为空的行
					identifierIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
					gotoIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
				} else {
					int timeoutStatus = ws.getOverTimeStatus();
					String reserved1 = ws.getReserved1()!=null?ws.getReserved1():"";
					System.out.println("reserved1 "+reserved1);
					if(timeoutStatus == 0) {
						if(!"".equals(reserved1)&&reserved1.equals("8")){
							identifierIV.setBackgroundResource(R.drawable.mobileom_ws_yet_ok);
						}else{
							identifierIV.setBackgroundResource(R.drawable.mobileom_ws_ok);
						}	
					}else if(timeoutStatus == 1){
						if(!"".equals(reserved1)&&reserved1.equals("8")){
							identifierIV.setBackgroundResource(R.drawable.mobiom_ws_yet_timeout);
						}else{
							identifierIV.setBackgroundResource(R.drawable.mobiom_ws_timeout);
						}
						
					} else if(timeoutStatus == 2){
						if(!"".equals(reserved1)&&reserved1.equals("8")){
							identifierIV.setBackgroundResource(R.drawable.mobileom_ws_yet_warning);
						}else{
							identifierIV.setBackgroundResource(R.drawable.mobileom_ws_warning);
						}
					}
					
					gotoIV.setBackgroundResource(R.drawable.mobileom_next);
				}

				titleTV.setText(ws.getTitle());
				
				noTV.setText(ws.getSheetId());

				if(ws.getReserved4()!=null)
					alarmLevelTV.setText("告警级别:"+ws.getReserved4());
				else
					alarmLevelTV.setText("");

				if(ws.getSendTime()!=null)
					dispatchTimeTV.setText("派单时间:"+DateUtil.datetimeToString(ws.getSendTime().getTime()));
				else
					dispatchTimeTV.setText("");

				if(ws.getReplyTimeLimit()!=null)
					finishTimeTV.setText("完成时限:"+DateUtil.datetimeToString(ws.getReplyTimeLimit().getTime()));
				else
					finishTimeTV.setText("");
				
				if(ws.getReserved2() != null && !ws.getReserved2().equals(""))
					alarmClearTime.setText("告警清除时间:"+ws.getReserved2());
				else
					alarmClearTime.setVisibility(View.GONE);
				
				String extensionState = "";
				if(ws.getReserved5() != null)
					extensionState = ws.getReserved5().toString().trim();
				//根据延期申请状态进行判断
				if(extensionState.equals("")){
					extensionRequest.setVisibility(View.GONE);
				}else if(extensionState.equals("101200501")){
					extensionRequest.setText("延期审批通过");
				}else if(extensionState.equals("101200502")){
					extensionRequest.setText("延期审批不通过");
				}else{
					extensionRequest.setText("延期申请待审批");
				}
			}else if(this.wsListState == 1){ //表示已办列表
				// Finished fault rows never show a status icon, even with a title, and set no
				// extension text, so that view keeps whatever the layout gives it.
				PageInquiryFaultFinishListInfo ws = (PageInquiryFaultFinishListInfo)wsList.get(position);
				if("".equals(ws.getTitle())) { //标题为空的行
					identifierIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
					gotoIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
				} else {
					identifierIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent)); //已办不显示告警状态标识图片
					gotoIV.setBackgroundResource(R.drawable.mobileom_next);
				}
				titleTV.setText(ws.getTitle());
				
				noTV.setText(ws.getSheetId());

				if(ws.getReserved4()!=null)
					alarmLevelTV.setText("告警级别:"+ws.getReserved4());
				else
					alarmLevelTV.setText("");

				if(ws.getSendTime()!=null)
					dispatchTimeTV.setText("派单时间:"+DateUtil.datetimeToString(ws.getSendTime().getTime()));
				else
					dispatchTimeTV.setText("");

				if(ws.getReplyTimeLimit()!=null)
					finishTimeTV.setText("完成时限:"+DateUtil.datetimeToString(ws.getReplyTimeLimit().getTime()));
				else
					finishTimeTV.setText("");
				
				if(ws.getReserved2() != null && !ws.getReserved2().equals(""))
					alarmClearTime.setText("告警清除时间:"+ws.getReserved2());
				else
					alarmClearTime.setVisibility(View.GONE);
			}
		}else if(this.wsType == 2) { //投诉单
			// Complaint rows choose the status icon without the reserved1 variants, hide the
			// dispatch and alarm clear views, and leave alarm level and extension as inflated.
			if(this.wsListState == 2){ //表示代办列表
				if(this.wsList != null && this.wsList.size()>=0){ //表示代办列表不为null
					PageInquiryComplainTodoListInfo ws = (PageInquiryComplainTodoListInfo)wsList.get(position);
					if("".equals(ws.getTitle())) { //标题为空的行
						identifierIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
						gotoIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
					} else {
						int timeoutStatus = ws.getOverTimeStatus();
						if(timeoutStatus == 0) {
							identifierIV.setBackgroundResource(R.drawable.mobileom_ws_ok);
						}else if(timeoutStatus == 1){
							identifierIV.setBackgroundResource(R.drawable.mobiom_ws_timeout);
						} else if(timeoutStatus == 2){
							identifierIV.setBackgroundResource(R.drawable.mobileom_ws_warning);
						}
						
						gotoIV.setBackgroundResource(R.drawable.mobileom_next);
					}
	
					titleTV.setText(ws.getTitle());
					
					noTV.setText(ws.getSheetId());
					// Hidden here instead of blanked, so complaint rows drop these two lines from
					// their layout.
					alarmClearTime.setVisibility(View.GONE);
					dispatchTimeTV.setVisibility(View.GONE);
					
					if(ws.getReplyTimeLimit()!=null)
						finishTimeTV.setText("完成时限:"+DateUtil.datetimeToString(ws.getReplyTimeLimit().getTime()));
					else
						finishTimeTV.setText("");
				}
			}else if(this.wsListState == 0){ //表示待办列表
				PageInquiryComplainTodoListInfo ws = (PageInquiryComplainTodoListInfo)wsList.get(position);
				if("".equals(ws.getTitle())) { //标题为空的行
					identifierIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
					gotoIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
				} else {
					int timeoutStatus = ws.getOverTimeStatus();
					if(timeoutStatus == 0) {
						identifierIV.setBackgroundResource(R.drawable.mobileom_ws_ok);
					}else if(timeoutStatus == 1){
						identifierIV.setBackgroundResource(R.drawable.mobiom_ws_timeout);
					} else if(timeoutStatus == 2){
						identifierIV.setBackgroundResource(R.drawable.mobileom_ws_warning);
					}
					
					gotoIV.setBackgroundResource(R.drawable.mobileom_next);
				}

				titleTV.setText(ws.getTitle());
				
				noTV.setText(ws.getSheetId());
				alarmClearTime.setVisibility(View.GONE);
				dispatchTimeTV.setVisibility(View.GONE);
				
				if(ws.getReplyTimeLimit()!=null)
					finishTimeTV.setText("完成时限:"+DateUtil.datetimeToString(ws.getReplyTimeLimit().getTime()));
				else
					finishTimeTV.setText("");
			}else if(this.wsListState == 1){ //表示已办列表
				PageInquiryComplainFinishListInfo ws = (PageInquiryComplainFinishListInfo)wsList.get(position);
				if("".equals(ws.getTitle())) { //标题为空的行
					identifierIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
					gotoIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
				} else {
					identifierIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent)); //已办不显示告警状态标识图片
					gotoIV.setBackgroundResource(R.drawable.mobileom_next);
				}
				titleTV.setText(ws.getTitle());
				
				noTV.setText(ws.getSheetId());
				alarmClearTime.setVisibility(View.GONE);
				dispatchTimeTV.setVisibility(View.GONE);

				if(ws.getReplyTimeLimit()!=null)
					finishTimeTV.setText("完成时限:"+DateUtil.datetimeToString(ws.getReplyTimeLimit().getTime()));
				else
					finishTimeTV.setText("");
			}
		}else if(this.wsType == 3) { //任务单
			// Task rows fill only the title, sheet id and time limit; unlike complaint rows, the
			// dispatch and alarm clear views are not hidden and keep their inflated content.
			if(this.wsListState == 2){ //表示代办列表
				if(this.wsList != null && this.wsList.size()>=0){ //表示代办列表不为null
					PageInquiryTaskTodoListInfo ws = (PageInquiryTaskTodoListInfo)wsList.get(position);
					if("".equals(ws.getTitle())) { //标题为空的行
						identifierIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
						gotoIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
					} else {
						int timeoutStatus = ws.getOverTimeStatus();
						if(timeoutStatus == 0) {
							identifierIV.setBackgroundResource(R.drawable.mobileom_ws_ok);
						}else if(timeoutStatus == 1){
							identifierIV.setBackgroundResource(R.drawable.mobiom_ws_timeout);
						} else if(timeoutStatus == 2){
							identifierIV.setBackgroundResource(R.drawable.mobileom_ws_warning);
						}
						
						gotoIV.setBackgroundResource(R.drawable.mobileom_next);
					}

					titleTV.setText(ws.getTitle());
					
					noTV.setText(ws.getSheetId());

					if(ws.getReplyTimeLimit()!=null)
						finishTimeTV.setText("完成时限:"+DateUtil.datetimeToString(ws.getReplyTimeLimit().getTime()));
					else
						finishTimeTV.setText("");
				}
			}else if(this.wsListState == 0){ //表示待办列表
				PageInquiryTaskTodoListInfo ws = (PageInquiryTaskTodoListInfo)wsList.get(position);
				if("".equals(ws.getTitle())) { //标题为空的行
					identifierIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
					gotoIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
				} else {
					int timeoutStatus = ws.getOverTimeStatus();
					if(timeoutStatus == 0) {
						identifierIV.setBackgroundResource(R.drawable.mobileom_ws_ok);
					}else if(timeoutStatus == 1){
						identifierIV.setBackgroundResource(R.drawable.mobiom_ws_timeout);
					} else if(timeoutStatus == 2){
						identifierIV.setBackgroundResource(R.drawable.mobileom_ws_warning);
					}
					
					gotoIV.setBackgroundResource(R.drawable.mobileom_next);
				}

				titleTV.setText(ws.getTitle());
				
				noTV.setText(ws.getSheetId());

				if(ws.getReplyTimeLimit()!=null)
					finishTimeTV.setText("完成时限:"+DateUtil.datetimeToString(ws.getReplyTimeLimit().getTime()));
				else
					finishTimeTV.setText("");
			}else if(this.wsListState == 1){ //表示已办列表
				PageInquiryTaskFinishListInfo ws = (PageInquiryTaskFinishListInfo)wsList.get(position);
				if("".equals(ws.getTitle())) { //标题为空的行
					identifierIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
					gotoIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
				} else {
					identifierIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent)); //已办不显示告警状态标识图片
					gotoIV.setBackgroundResource(R.drawable.mobileom_next);
				}
				
				titleTV.setText(ws.getTitle());
				
				noTV.setText(ws.getSheetId());

				if(ws.getReplyTimeLimit()!=null)
					finishTimeTV.setText("完成时限:"+DateUtil.datetimeToString(ws.getReplyTimeLimit().getTime()));
				else
					finishTimeTV.setText("");
			}
		} else if(this.wsType == 4) { //验收工单
			// Acceptance rows are rendered exactly as task rows, using the acceptance entity
			// classes.
			if(this.wsListState == 2){ //表示代办列表
				if(this.wsList != null && this.wsList.size()>=0){ //表示代办列表不为null
					PageInquiryAccperTodoListInfo ws = (PageInquiryAccperTodoListInfo)wsList.get(position);
					if("".equals(ws.getTitle())) { //标题为空的行
						identifierIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
						gotoIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
					} else {
						int timeoutStatus = ws.getOverTimeStatus();
						if(timeoutStatus == 0) {
							identifierIV.setBackgroundResource(R.drawable.mobileom_ws_ok);
						}else if(timeoutStatus == 1){
							identifierIV.setBackgroundResource(R.drawable.mobiom_ws_timeout);
						} else if(timeoutStatus == 2){
							identifierIV.setBackgroundResource(R.drawable.mobileom_ws_warning);
						}
						
						gotoIV.setBackgroundResource(R.drawable.mobileom_next);
					}

					titleTV.setText(ws.getTitle());
					
					noTV.setText(ws.getSheetId());

					if(ws.getReplyTimeLimit()!=null)
						finishTimeTV.setText("完成时限:"+DateUtil.datetimeToString(ws.getReplyTimeLimit().getTime()));
					else
						finishTimeTV.setText("");
				}
			}else if(this.wsListState == 0){ //表示待办列表
				PageInquiryAccperTodoListInfo ws = (PageInquiryAccperTodoListInfo)wsList.get(position);
				if("".equals(ws.getTitle())) { //标题为空的行
					identifierIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
					gotoIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
				} else {
					int timeoutStatus = ws.getOverTimeStatus();
					if(timeoutStatus == 0) {
						identifierIV.setBackgroundResource(R.drawable.mobileom_ws_ok);
					}else if(timeoutStatus == 1){
						identifierIV.setBackgroundResource(R.drawable.mobiom_ws_timeout);
					} else if(timeoutStatus == 2){
						identifierIV.setBackgroundResource(R.drawable.mobileom_ws_warning);
					}
					
					gotoIV.setBackgroundResource(R.drawable.mobileom_next);
				}

				titleTV.setText(ws.getTitle());
				
				noTV.setText(ws.getSheetId());

				if(ws.getReplyTimeLimit()!=null)
					finishTimeTV.setText("完成时限:"+DateUtil.datetimeToString(ws.getReplyTimeLimit().getTime()));
				else
					finishTimeTV.setText("");
			}else if(this.wsListState == 1){ //表示已办列表
				// Finished acceptance rows keep the icon transparent and fill only the title, id
				// and time limit.
				PageInquiryAccperFinishListInfo ws = (PageInquiryAccperFinishListInfo)wsList.get(position);
				if("".equals(ws.getTitle())) { //标题为空的行
					identifierIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
					gotoIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
				} else {
					identifierIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent)); //已办不显示告警状态标识图片
					gotoIV.setBackgroundResource(R.drawable.mobileom_next);
				}
				
				titleTV.setText(ws.getTitle());
				
				noTV.setText(ws.getSheetId());

				if(ws.getReplyTimeLimit()!=null)
					finishTimeTV.setText("完成时限:"+DateUtil.datetimeToString(ws.getReplyTimeLimit().getTime()));
				else
					finishTimeTV.setText("");
			}
		}
		
		// The row is returned even when no type or state matched; in that case only the text sizes
		// were applied to the inflated layout.
		return view;
	}

}
