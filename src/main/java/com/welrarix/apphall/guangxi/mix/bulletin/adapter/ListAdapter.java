/*
 * Adapts a list of bulletin categories for a list view, each row showing an icon and a label. With
 * a string-resource array, each row shows that string and, for four known resources, a matching
 * drawable. With a null array it falls back to twelve monthly rows, all with the download icon.
 * Row views are recycled through a ViewHolder stored in the view's tag.
 */
package com.welrarix.apphall.guangxi.mix.bulletin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.R;

public class ListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Row count used only when strRes is null.
     */
    private int  size = 12;
    private int[] strRes;
    /**
     * Filled with a year string and a month number to build the fallback labels.
     */
    private String format = "%s年%s月通报";


    public ListAdapter(Context context,int[] strRes) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null array leaves strRes null, which switches every method to the twelve-row fallback.
        if(strRes!=null){
            this.strRes = strRes;
        }
    }

    @Override
    public int getCount() {
        return strRes!=null ? strRes.length : size;
    }

    @Override
    public Object getItem(int position) {
        // In fallback mode the month is position + 1, so position 0 gives month 1 and position 11
        // gives month 12. Otherwise the item is the raw resource id, not its text.
        return strRes==null ? String.format(format,"2015",String.valueOf(position + 1)) : strRes[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A new row is inflated only when there is no view to recycle. The holder caches its two
        // child views, so recycled rows skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_notice_item, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_head);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.item_text);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if(strRes==null){
            viewHolder.imageView.setImageResource(R.drawable.notice_download);
            viewHolder.textView.setText(String.format(format,"2015",String.valueOf(position + 1)));
        }else{
            viewHolder.textView.setText(context.getResources().getString(strRes[position]));
            // -1 marks a resource with no matching icon. Such a row leaves the ImageView
            // untouched, so a recycled row keeps whatever image it last showed.
            int id = -1;//判断图片
            switch (strRes[position]){
                case R.string.notice_loop_control:
                    id = R.drawable.notice_loop_control;
                    break;
                case R.string.notice_net_run:
                    id = R.drawable.notice_net_run;
                    break;
                case R.string.notice_operate_info:
                    id = R.drawable.notice_operate_info;
                    break;
                case R.string.notice_focus_error_manager:
                    id = R.drawable.notice_focus_error_manager;
                    break;
            }

            if(id!=-1){
                viewHolder.imageView.setImageResource(id);
            }
        }


        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        TextView textView;
    }
}
