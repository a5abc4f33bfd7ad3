/*
 * Supplies rows for a drop-down operation menu from a list of Dictionary entries, with each row
 * showing the entry's dictionary name. The list is held by reference rather than copied, and a
 * row's id is simply its position.
 */
package com.welrarix.commonui.dropdownlist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarix.commonui.R;
import com.welrarix.commonui.dropdownlist.po.Dictionary;

import java.util.List;

/**
 * 下拉操作菜单适配器
 */

public class CommLOperateMenuAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Dictionary> operateList;

    public CommLOperateMenuAdapter(LayoutInflater inflater,
                                   List<Dictionary> operateList) {
        this.inflater = inflater;
        this.operateList = operateList;
    }

    @Override
    public int getCount() {
        return operateList.size();
    }

    @Override
    public Object getItem(int position) {
        return operateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row from the menu item layout with no parent, then fills its
        // title from the entry at the given position.
        convertView = inflater.inflate(R.layout.commonui_dropdownlist_menu_item, null);
        Dictionary opDetail = operateList.get(position);
        TextView opTitleTV = (TextView) convertView.findViewById(R.id.commonui_dropdownlist_operate_title);
        opTitleTV.setText(opDetail.getDictName());
        return convertView;
    }

}
