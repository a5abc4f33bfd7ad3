/*
 * Adapter for a single-column drop-down: each string becomes a vertically centred TextView, and
 * the position set through setCheckItem is drawn in the checked colours.
 */
package com.welrarix.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of a drop-down list menu; the checked row is highlighted.
 */
public class ListDropDownAdapter extends BaseAdapter {

    /**
     * Package-visible because GirdDropDownAdapter uses the same checked colours.
     */
    static final int CHECKED_TEXT = 0xFF1E88E5;
    static final int CHECKED_BG = 0xFFF2F2F2;

    private final Context context;
    private final List<String> list;
    /**
     * -1 means no row is checked; a position beyond the list also matches no row.
     */
    private int checkItemPosition = -1;

    public ListDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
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
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 12 dp of padding in pixels, e.g. 36 at density 3.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setText(list.get(position));
        // Both colours are set for every row because a recycled view may still show the other
        // state.
        boolean checked = position == checkItemPosition;
        text.setTextColor(checked ? CHECKED_TEXT : 0xFF333333);
        text.setBackgroundColor(checked ? CHECKED_BG : Color.WHITE);
        return text;
    }
}
