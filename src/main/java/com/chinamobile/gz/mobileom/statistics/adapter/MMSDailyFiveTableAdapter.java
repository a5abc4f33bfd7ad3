/*
 * Turns each report into a two-cell row, the indicator name and then its value, for a read-only
 * table. Row and cell taps do nothing, and no comparators are supplied.
 */
package com.chinamobile.gz.mobileom.statistics.adapter;

import android.app.Activity;

import com.welrarix.bmdp.alarmIntegration.entity.NetsmsReport;
import com.welrarix.table.adapter.BaseTableDataAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MMSDailyFiveTableAdapter extends BaseTableDataAdapter<NetsmsReport> {
    private Activity mContext;
    private String[] headers;
    private List<NetsmsReport> mList;

    public MMSDailyFiveTableAdapter(Activity mContext, String[] headers,
                          List<NetsmsReport> mList) {
        super(mContext, headers, mList);
        this.mContext = mContext;
        this.headers = headers;
        this.mList = mList;
    }

    @Override
    protected List<String> convertRowModel(NetsmsReport e) {
        // A new list is built for each row: the name fills the first column and the value the
        // second.
        List<String> sCols = new ArrayList<String>();
        sCols.add(e.getIndicaterName());
        sCols.add(e.getIndicatervalue());

        return sCols;
    }

    @Override
    public void onItemClickListener(int position) {

    }

    @Override
    public void onCellClickListener(int row, int col) {
    }

    @Override
    public Map<Integer, Comparator<NetsmsReport>> addComparator() {

        // Returns null in place of a comparator map.
        return null;
    }
}
