/*
 * Feeds a Spinner one row per profession plus one trailing row with a fixed label; the closed view
 * and the dropdown share one bind routine and differ only in layout.
 */
package com.chinamobile.gz.mobileom.dwview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarix.bmdp.alarmIntegration.entity.ProfessionInfo;

import java.util.List;

/**
 * Spinner rows of the professions of the chosen company. The row after the last profession
 * (position size()) is the placeholder that stands for "no profession chosen".
 */
public class DWViewProAdapter extends BaseAdapter {
    /**
     * Held by reference and must not be null, since getCount reads its size.
     */
    private List<ProfessionInfo> datas;
    private Context context;
    private LayoutInflater inflater;

    public DWViewProAdapter(Context context, List<ProfessionInfo> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One more than the number of professions, so an empty list still shows the trailing row.
        return datas.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Null at position size(), marking the trailing row for the caller.
        return position < datas.size() ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Recycles convertView when given; casting to TextView works because both platform spinner
     * layouts are a single TextView.
     */
    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        if (convertView == null) {
            convertView = inflater.inflate(layout, parent, false);
        }
        ((TextView) convertView).setText(position < datas.size() ? datas.get(position).getProfession() : "全部专业");
        return convertView;
    }
}
