/*
 * Lists HourReport entries by their Excel name. Each row also shows one of three state views
 * chosen from a parallel Integer list at the same index: a tappable text that starts a download, a
 * tappable text that opens the file, or a progress bar. Taps are passed to
 * NotificationXSBListActivity with the row position, so that activity does the downloading and
 * opening. notifyDataSetChanged with two lists swaps both lists together before redrawing, which
 * keeps their indexes matched.
 */
package com.chinamobile.gz.mobileom.notification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrarix.bmdp.alarmIntegration.entity.HourReport;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.notification.activity.NotificationXSBListActivity;

import java.util.List;

public class NotifyXSBListAdapter extends BaseAdapter {
    private Context context;
    private NotificationXSBListActivity activity;
    private LayoutInflater inflater;
    private List<HourReport> hourReportList;
    /**
     * Must be at least as long as hourReportList, with an entry at every shown position. Each
     * value selects which state view is visible for that row.
     */
    private List<Integer> statueList;
    public NotifyXSBListAdapter(List<HourReport> hourReportList, Context context, List<Integer> statueList, NotificationXSBListActivity activity) {
        this.context = context;
        this.hourReportList = hourReportList;
        this.statueList = statueList;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return hourReportList.size();
    }

    @Override
    public Object getItem(int position) {
        return hourReportList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The entry is read before the row is prepared and is dereferenced later without a null
        // check, so every position must hold a non-null HourReport.
        HourReport hourReport = hourReportList.get(position);
        // Only a new row needs inflating and its views looked up. A reused row brings its views in
        // the ViewHolder tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_notify_xsb, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.notify_xsb_img);
            viewHolder.content = (TextView) convertView.findViewById(R.id.notify_xsb_content);
            viewHolder.statue_no = (TextView) convertView.findViewById(R.id.notify_xsb_statue_no);
            viewHolder.statue_open = (TextView) convertView.findViewById(R.id.notify_xsb_statue_exit);
            viewHolder.statue_ing = (ProgressBar) convertView.findViewById(R.id.notify_xsb_statue_ing);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The Integer is unboxed here, so a null entry throws NullPointerException. Exactly one of
        // the three state views is made visible: 0 shows the download text, 1 shows the open text,
        // 2 shows the progress bar. Any other value changes no visibility, so a reused row keeps
        // its previous state views.
        switch (statueList.get(position)) {
            case 0:
                viewHolder.statue_no.setVisibility(View.VISIBLE);
                viewHolder.statue_open.setVisibility(View.GONE);
                viewHolder.statue_ing.setVisibility(View.GONE);
                break;
            case 1:
                viewHolder.statue_no.setVisibility(View.GONE);
                viewHolder.statue_open.setVisibility(View.VISIBLE);
                viewHolder.statue_ing.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.statue_no.setVisibility(View.GONE);
                viewHolder.statue_open.setVisibility(View.GONE);
                viewHolder.statue_ing.setVisibility(View.VISIBLE);
                break;
        }
        // The listeners are set again on every bind because a recycled row's views would otherwise
        // still report the position they were first bound to. The position is captured from this
        // call. The progress bar gets no listener.
        viewHolder.statue_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.downloadExcel(position);
            }
        });
        viewHolder.statue_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openfile(position);
            }
        });
        viewHolder.content.setText(hourReport.getExcelName());
        return convertView;
    }

    /**
     * Both lists are replaced before the base refresh, so getCount and getView never pair a new
     * report list with an old state list. For example, after a download starts the caller can pass
     * the same reports with that row's value set to 2 to show the progress bar.
     */
    public void notifyDataSetChanged(List<HourReport> hourReportList, List<Integer> statueList) {
        this.statueList = statueList;
        this.hourReportList = hourReportList;
        super.notifyDataSetChanged();
    }

    /**
     * Caches the row's views. The image view is looked up and stored here but never changed by
     * this adapter.
     */
    class ViewHolder {
        ImageView img;
        TextView statue_no;
        TextView statue_open;
        ProgressBar statue_ing;
        TextView content;
    }
}
