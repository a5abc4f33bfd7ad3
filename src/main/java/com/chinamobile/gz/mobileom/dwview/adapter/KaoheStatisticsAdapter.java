/*
 * Binds each Assessment to one row, caching the row's three TextViews in a holder stored as the
 * view tag so that recycled rows skip the lookups.
 */
package com.chinamobile.gz.mobileom.dwview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarix.bmdp.alarmIntegration.entity.Assessment;
import com.chinamobile.gz.mobileom.R;

import java.util.List;

/**
 * Rows of the assessment list with the item_kaohestatistics_list layout: company, profession and
 * score of each Assessment. The caller's list is kept, so changes show after notifyDataSetChanged.
 */
public class KaoheStatisticsAdapter extends BaseAdapter {
    private List<Assessment> datas;
    private Context context;
    private LayoutInflater inflater;

    public KaoheStatisticsAdapter(Context context, List<Assessment> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One row per assessment; the list must be non-null.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike the spinner adapters, there is no bounds guard, so an out-of-range position
        // throws.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Only a new row is inflated and searched for its views; a recycled row takes its holder
        // from the tag.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_kaohestatistics_list, null);
            mViewHolder.company = (TextView) convertView.findViewById(R.id.item_kaohestatistics_list_company);
            mViewHolder.pro = (TextView) convertView.findViewById(R.id.item_kaohestatistics_list_pro);
            mViewHolder.score = (TextView) convertView.findViewById(R.id.item_kaohestatistics_list_score);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        Assessment entity = datas.get(position);
        // String concatenation turns each value, the score included, into text; a null value shows
        // as the text null.
        mViewHolder.company.setText("" + entity.getCompany());
        mViewHolder.pro.setText("" + entity.getProfession());
        mViewHolder.score.setText("" + entity.getScore());
        return convertView;
    }

    /**
     * Holds the three cells, one holder per inflated row.
     */
    private class ViewHolder {
        TextView company;
        TextView pro;
        TextView score;
    }
}
