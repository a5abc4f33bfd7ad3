/*
 * Binds the area list to a Spinner, drawing the closed view and each dropdown row through one bind
 * routine that differs only in layout.
 */
package com.chinamobile.gz.mobileom.dwview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.dwview.entity.AreaInfo;

import java.util.List;

/**
 * Spinner rows of the assessment areas, one per AreaInfo, showing the area name.
 */
public class KaoheSinnerAdapter extends BaseAdapter {
    private List<AreaInfo> datas;
    private Context context;
    private LayoutInflater inflater;

    public KaoheSinnerAdapter(Context context, List<AreaInfo> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // There is no trailing row here, so an empty list gives an empty spinner.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past size() return null instead of throwing.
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
     * Recycles convertView; unlike getItem, datas.get here has no bounds guard, so the position
     * must be below size().
     */
    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        if (convertView == null) {
            convertView = inflater.inflate(layout, parent, false);
        }
        ((TextView) convertView).setText(datas.get(position).getAreaName());
        return convertView;
    }
}
