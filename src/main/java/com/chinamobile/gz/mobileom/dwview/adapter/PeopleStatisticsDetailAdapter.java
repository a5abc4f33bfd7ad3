/*
 * Turns a list of Person records into list rows, one per element, reusing the same row layout as
 * the region statistics list but filling its first column from the area name instead of the region
 * name. getView inflates a row only when no recycled view is passed in, keeps its five TextViews
 * in a holder stored as the view's tag, and rewrites their text on every call. The list is kept by
 * reference, so a caller that changes it must call notifyDataSetChanged.
 */
package com.chinamobile.gz.mobileom.dwview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarix.bmdp.alarmIntegration.entity.Person;
import com.chinamobile.gz.mobileom.R;

import java.util.List;

public class PeopleStatisticsDetailAdapter extends BaseAdapter {
    private List<Person> datas;
    private Context context;
    private LayoutInflater inflater;


    public PeopleStatisticsDetailAdapter(Context context, List<Person> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot in the list rather than a
        // particular Person.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A null convertView means nothing can be recycled; otherwise the holder saved in its tag
        // is reused without repeating findViewById.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_peoplestatistics_list, null);
            mViewHolder.area = (TextView) convertView.findViewById(R.id.item_peoplestatistics_list_area);
            mViewHolder.pro = (TextView) convertView.findViewById(R.id.item_peoplestatistics_list_pro);
            mViewHolder.bpnum = (TextView) convertView.findViewById(R.id.item_peoplestatistics_list_bpnum);
            mViewHolder.spnum = (TextView) convertView.findViewById(R.id.item_peoplestatistics_list_spnum);
            mViewHolder.pzl = (TextView) convertView.findViewById(R.id.item_peoplestatistics_list_pzl);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        Person entity = datas.get(position);
        // String concatenation turns each value into text for setText; a null value shows up as
        // the word null.
        mViewHolder.area.setText(""+entity.getAreaName());
        mViewHolder.pro.setText(""+entity.getProfession());
        mViewHolder.bpnum.setText(""+entity.getStandard());
        mViewHolder.spnum.setText(""+entity.getExact());
        mViewHolder.pzl.setText(""+entity.getRate());
        return convertView;
    }

    private class ViewHolder {
        TextView area;
        TextView pro;
        TextView bpnum;
        TextView spnum;
        TextView pzl;
    }
}
