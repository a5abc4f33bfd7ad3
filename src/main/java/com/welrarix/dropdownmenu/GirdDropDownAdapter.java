/*
 * Grid counterpart of ListDropDownAdapter: each string is drawn as a centred TextView, and the
 * position set by setCheckItem is outlined in the checked colours borrowed from that class, so
 * both menus look alike.
 */
package com.welrarix.dropdownmenu;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Cells of a drop-down grid menu; the checked cell is outlined.
 */
public class GirdDropDownAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;
    /**
     * -1 matches no position, so nothing is checked until setCheckItem is called.
     */
    private int checkItemPosition = -1;

    public GirdDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        // Redraws the visible cells so both the old and the new checked cell change style.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a recycled TextView is reused; anything else gets a fresh one.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 8 dp in pixels, e.g. 16 at density 2; the corner radius below is half of it.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setGravity(Gravity.CENTER);
        text.setText(list.get(position));
        boolean checked = position == checkItemPosition;
        // Checked and plain styling are both set on every call, since a recycled view may carry
        // the other state.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(pad / 2f);
        bg.setColor(checked ? ListDropDownAdapter.CHECKED_BG : 0xFFFFFFFF);
        bg.setStroke(1, checked ? ListDropDownAdapter.CHECKED_TEXT : 0xFFDDDDDD);
        text.setBackgroundDrawable(bg);
        text.setTextColor(checked ? ListDropDownAdapter.CHECKED_TEXT : 0xFF333333);
        return text;
    }
}
