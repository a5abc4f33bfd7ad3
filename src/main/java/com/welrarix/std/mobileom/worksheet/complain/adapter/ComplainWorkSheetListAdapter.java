/*
 * Renders rows for a work-order list whose elements are either to-do records or finished records,
 * chosen by the flags given to the constructor. When isSearch is true, every element is treated as
 * a to-do record. Otherwise wsListState 0 means to-do records and 1 means finished ones; any other
 * state leaves the row with its layout defaults. Each row shows the title, the sheet id and the
 * reply time limit, formatted by DateUtil or left empty when absent. A row with an empty title
 * gets transparent markers and any other row gets tinted ones; finished rows show a mark drawable
 * on the goto icon.
 */
package com.welrarix.std.mobileom.worksheet.complain.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplainfinishlistinfosrv.PageInquiryComplainFinishListInfo;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplaintodolistinfosrv.PageInquiryComplainTodoListInfo;
import com.welrarix.commonutil.dateutil.DateUtil;
import com.welrarix.std.mobileom.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Description 代办工单列表适配器
 */
public class ComplainWorkSheetListAdapter extends BaseAdapter {
    private Activity context;
    private LayoutInflater inflater;
    /**
     * The element type must match the mode chosen by isSearch and wsListState, because getView
     * casts each element to that type.
     */
    private List<? extends Object> wsList;
    /**
     * When true, this flag overrides wsListState and every row is bound as a to-do record.
     */
    private boolean isSearch;
    /**
     * 0 means to-do records and 1 means finished records; only consulted when isSearch is false.
     */
    private int wsListState;

    public ComplainWorkSheetListAdapter(Activity context,
                                        LayoutInflater inflater, List<? extends Object> wsList,
                                        boolean isSearch, int wsListState) {
        this.context = context;
        this.inflater = inflater;
        this.wsList = wsList;
        this.isSearch = isSearch;
        this.wsListState = wsListState;
    }

    @Override
    public int getCount() {
        return wsList.size();
    }

    @Override
    public Object getItem(int position) {
        return wsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Suppresses the lint warning about building SimpleDateFormat without an explicit locale.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated per call, so every marker and text set below starts from the
        // layout defaults.
        View view = inflater.inflate(R.layout.worksheet_mobileom_ws_list_item,
                null);

        ImageView identifierIV = (ImageView) view
                .findViewById(R.id.mobielom_ws_list_item_identifier);
        TextView titleTV = (TextView) view
                .findViewById(R.id.mobileom_ws_list_item_title);
        TextView noTV = (TextView) view
                .findViewById(R.id.mobileom_ws_list_item_no);
        TextView timeTV = (TextView) view
                .findViewById(R.id.mobileom_ws_list_item_time);
        ImageView gotoIV = (ImageView) view
                .findViewById(R.id.mobielom_ws_list_item_goto);
        if (isSearch) {
            PageInquiryComplainTodoListInfo ws = (PageInquiryComplainTodoListInfo) wsList.get(position);
            // Only an exact empty string counts as blank: "".equals(null) is false, so a null
            // title falls into the tinted branch.
            if ("".equals(ws.getTitle())) {
                identifierIV.setBackgroundColor(context.getResources()
                        .getColor(R.color.commonui_transparent));
                gotoIV.setBackgroundColor(context.getResources().getColor(
                        R.color.commonui_transparent));
            } else {
                identifierIV.setBackgroundColor(context.getResources()
                        .getColor(R.color.lightpink));
                gotoIV.setBackgroundColor(context.getResources()
                        .getColor(R.color.lightpink));
            }
            titleTV.setText(ws.getTitle());
            noTV.setText(ws.getSheetId());

            // A null limit leaves the time empty; otherwise DateUtil formats the getTime() result.
            if (ws.getReplyTimeLimit() != null) {
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                timeTV.setText(DateUtil.datetimeToString(ws.getReplyTimeLimit().getTime()));
            } else {
                timeTV.setText("");
            }
        } else {
            // State 0 binds the same fields as the search branch above, using the to-do record
            // type.
            if (wsListState == 0) {
                PageInquiryComplainTodoListInfo ws = (PageInquiryComplainTodoListInfo) wsList.get(position);
                // The same blank-title rule as the search branch: "" gives transparent markers,
                // and anything else, null included, gives tinted ones.
                if ("".equals(ws.getTitle())) {
                    identifierIV.setBackgroundColor(context.getResources()
                            .getColor(R.color.commonui_transparent));
                    gotoIV.setBackgroundColor(context.getResources().getColor(
                            R.color.commonui_transparent));
                } else {
                    identifierIV.setBackgroundColor(context.getResources()
                            .getColor(R.color.lightpink));
                    gotoIV.setBackgroundColor(context.getResources().getColor(
                            R.color.lightpink));
                }
                titleTV.setText(ws.getTitle());
                noTV.setText(ws.getSheetId());
                // The same null-guarded reply-limit display as above.
                if (ws.getReplyTimeLimit() != null) {
                    SimpleDateFormat formatter = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss");
                    timeTV.setText(DateUtil.datetimeToString(ws.getReplyTimeLimit().getTime()));
                } else {
                    timeTV.setText("");
                }
            } else if (wsListState == 1) {
                // State 1 casts to the finished-record type; a list of to-do records here would
                // fail this cast.
                PageInquiryComplainFinishListInfo ws = (PageInquiryComplainFinishListInfo) wsList.get(position);
                if ("".equals(ws.getTitle())) {
                    identifierIV.setBackgroundColor(context.getResources()
                            .getColor(R.color.commonui_transparent));
                    gotoIV.setBackgroundColor(context.getResources().getColor(
                            R.color.commonui_transparent));
                } else {
                    identifierIV.setBackgroundColor(context.getResources()
                            .getColor(R.color.lightpink));
                    // Finished rows with a title show the mark drawable on the goto icon instead
                    // of the tint used for to-do rows.
                    gotoIV.setBackgroundResource(R.drawable.commonui_mark);
                }

                titleTV.setText(ws.getTitle());
                noTV.setText(ws.getSheetId());
                // The reply limit is formatted the same way for finished records.
                if (ws.getReplyTimeLimit() != null) {
                    SimpleDateFormat formatter = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss");
                    timeTV.setText(DateUtil.datetimeToString(ws.getReplyTimeLimit().getTime()));
                } else {
                    timeTV.setText("");
                }
            }
        }
        // With isSearch false and wsListState neither 0 nor 1, the view returns with no data
        // bound.
        return view;
    }
}
