/*
 * Binds a list of cutover notice records to the rows of an Android list view. Each row shows a
 * title with an arrow icon, then labelled lines for major, region, publisher and send time. The
 * list given to the constructor is kept by reference and read on every getCount, getItem and
 * getView call. Positions therefore map straight to list indexes, and the item id is simply the
 * position.
 */
package com.welrarix.gz.cutenotice.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarix.bmdp.gz.local.service.po.PageInquiryCutoverNoticeInfo;
import com.welrarix.std.mobileom.R;

import java.util.List;

public class ListItemAdapter extends BaseAdapter {

    /**
     * Row source; every element must be a PageInquiryCutoverNoticeInfo, because getView casts each
     * item to that type.
     */
    private List<? extends Object> wsList;
    /**
     * Supplies the layout inflater and the color resources used for each row.
     */
    private Activity context;
    private int wsType;
    private int wsListState;

    public ListItemAdapter(Activity context, int wsType,
                           List<? extends Object> wsList, int wsListState) {
        this.context = context;
        this.wsType = wsType;
        this.wsList = wsList;
        this.wsListState = wsListState;
    }

    public int getCount() {
        // An empty list gives zero rows, and a null list would throw here.
        return wsList.size();
    }

    public Object getItem(int position) {
        return wsList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    /**
     * 名称:getView
     * 功能：复写父类方法
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = context.getLayoutInflater();
        // Inflated with no parent, so getView builds a new row view on every call.
        View view = inflater.inflate(R.layout.worksheet_mobileom_mj_list_item, null);
        TextView titleTV = (TextView) view.findViewById(R.id.mobileom_list_item_title);
        ImageView gotoIV = (ImageView)view.findViewById(R.id.mobielom_list_item_goto);
        TextView majorTV = (TextView) view.findViewById(R.id.mobileom_list_item_major);
        TextView regionTV = (TextView) view.findViewById(R.id.mobileom_list_item_region);
        TextView personTV = (TextView) view.findViewById(R.id.mobileom_list_item_person);
        TextView timeTV = (TextView) view.findViewById(R.id.mobileom_list_item_time);

        PageInquiryCutoverNoticeInfo ws = (PageInquiryCutoverNoticeInfo)wsList.get(position);

        //标题为空时不显示跳转图标
        if("".equals(ws.getTitle())) {
            gotoIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
        } else {
            // Reached for any non-empty title and also for a null one, since "".equals(null) is
            // false.
            gotoIV.setBackgroundResource(R.drawable.mobileom_next);
        }
        titleTV.setText(ws.getTitle());
        // Each detail line is a fixed label plus the value, so a null value shows as the text null
        // through string concatenation.
        majorTV.setText("所属专业:" + ws.getTypeName());
        regionTV.setText("所属地区:" + ws.getRegionName());
        personTV.setText("发布人:" + ws.getPublishPerson());
        timeTV.setText("发布时间:" + ws.getSendTime());
        return view;
    }

}
