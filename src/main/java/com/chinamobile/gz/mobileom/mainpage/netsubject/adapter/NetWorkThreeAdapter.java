/*
 * Table adapter that only displays TableData rows, using each row's getDataList strings as its
 * cells. It offers no listener: the row-tap and cell-tap callbacks are both empty, and no column
 * comparators are supplied.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject.adapter;

import android.app.Activity;

import com.welrarix.table.adapter.BaseTableDataAdapter;
import com.chinamobile.gz.mobileom.statistics.po.TableData;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class NetWorkThreeAdapter extends BaseTableDataAdapter<TableData> {
    private  String[] headers;
    private  Activity mContext;
    private  List<TableData> mList;

    public NetWorkThreeAdapter(Activity context, String[] headers, List<TableData> mList) {
        super(context, headers, mList);
        this.mContext =context;
        this.headers = headers;
        this.mList = mList;
    }

    @Override
    public Map<Integer, Comparator<TableData>> addComparator() {
        Map<Integer, Comparator<TableData>> map=null;
        return map;
    }

    @Override
    protected List<String> convertRowModel(TableData tableData) {
        // Cell texts are taken as they stand from the TableData, with no formatting here.
        return tableData.getDataList();
    }

    @Override
    public void onItemClickListener(int row) {

    }

    @Override
    public void onCellClickListener(int row, int column) {

    }
}
