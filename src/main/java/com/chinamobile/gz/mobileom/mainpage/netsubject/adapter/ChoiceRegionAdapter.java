/*
 * Adapts a list of Survey objects to a ListView, one built-in single-line row per item showing its
 * scene name. The list can be replaced at any time with setmList, which refreshes the attached
 * view.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarix.bmdp.alarmIntegration.entity.Survey;

import java.util.List;

/**
 * 区域/场景搜索结果列表: one row per Survey with its scene name.
 */
public class ChoiceRegionAdapter extends BaseAdapter {
    private Context mContext;
    private List<Survey> mList;

    public ChoiceRegionAdapter(Context context, List<Survey> list) {
        mContext = context;
        mList = list;
    }

    public void setmList(List<Survey> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Only called for positions below getCount, so a null list is never reached here.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as is; a new one is inflated only when none is passed in.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mList.get(position).getSceneName());
        return convertView;
    }
}
