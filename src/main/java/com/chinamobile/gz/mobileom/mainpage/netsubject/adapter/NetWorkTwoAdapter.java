/*
 * Table adapter for TableData rows whose cells are the strings from getDataList. Both row taps and
 * cell taps are forwarded to the OnAdapterListener given to setmOnAdapterListener. While no
 * listener is set, both kinds of tap are ignored. No column comparators are supplied.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject.adapter;

import android.app.Activity;

import com.welrarix.table.adapter.BaseTableDataAdapter;
import com.chinamobile.gz.mobileom.statistics.po.TableData;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class NetWorkTwoAdapter extends BaseTableDataAdapter<TableData> {
    private  String[] headers;
    private  Activity mContext;
    private  List<TableData> mList;
    /**
     * Null until setmOnAdapterListener runs. Both tap callbacks check it before forwarding
     * anything.
     */
    private OnAdapterListener mOnAdapterListener;

    public void setmOnAdapterListener(OnAdapterListener mOnAdapterListener) {
        this.mOnAdapterListener = mOnAdapterListener;
    }

    public NetWorkTwoAdapter(Activity context, String[] headers, List<TableData> mList) {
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
        return tableData.getDataList();
    }

    @Override
    public void onItemClickListener(int row) {
        // The tapped row index reaches the listener as onItemSelect's position argument.
        if(mOnAdapterListener!=null){
            mOnAdapterListener.onItemSelect(row);
        }
    }

    @Override
    public void onCellClickListener(int row, int column) {
        // Cell taps carry both row and column, so the listener can tell which cell in the row was
        // hit.
        if(mOnAdapterListener!=null){
            mOnAdapterListener.onCellClick(row,column);
        }
    }

    public interface OnAdapterListener{
        public void onItemSelect(int position);
        public void onCellClick(int row,int column);
    }
}
