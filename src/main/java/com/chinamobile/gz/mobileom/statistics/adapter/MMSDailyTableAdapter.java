/*
 * Turns each report into a thirteen-cell row for a read-only table: the indicator name, the
 * indicator type, then eleven per-region values in a fixed order. Row and cell taps do nothing,
 * and no comparators are supplied.
 */
package com.chinamobile.gz.mobileom.statistics.adapter;

import android.app.Activity;

import com.welrarix.bmdp.alarmIntegration.entity.SmsReport;
import com.welrarix.table.adapter.BaseTableDataAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MMSDailyTableAdapter extends BaseTableDataAdapter<SmsReport> {
    private Activity mContext;
    private String[] headers;
    private List<SmsReport> mList;

    public MMSDailyTableAdapter(Activity mContext, String[] headers,
                          List<SmsReport> mList) {
        super(mContext, headers, mList);
        this.mContext = mContext;
        this.headers = headers;
        this.mList = mList;
    }

    @Override
    protected List<String> convertRowModel(SmsReport e) {
        // The add order sets the column order, so the headers passed to the constructor line up
        // only if they list the same thirteen fields in this sequence.
        List<String> sCols = new ArrayList<String>();
        sCols.add(e.getIndicaterName());
        sCols.add(e.getIndicatertype());
        // From here on, each add is one region column, starting with the getGuizhou value and
        // ending with getGuian.
        sCols.add(e.getGuizhou());
        sCols.add(e.getGuiyang());
        sCols.add(e.getZunyi());
        sCols.add(e.getAnshun());
        sCols.add(e.getQiannan());
        sCols.add(e.getQiandongnan());

        sCols.add(e.getTongren());
        sCols.add(e.getBijie());
        sCols.add(e.getLiupanshui());
        sCols.add(e.getQianxinan());
        sCols.add(e.getGuian());

        return sCols;
    }

    @Override
    public void onItemClickListener(int position) {

    }

    @Override
    public void onCellClickListener(int row, int col) {
    }
    @Override
    public Map<Integer, Comparator<SmsReport>> addComparator() {

        // Returns null in place of a comparator map.
        return null;
    }
}
