/*
 * Table adapter that shows TableData rows using each row's getDataList strings as cells. A tap on
 * one cell is passed, with its row and column, to the OnItemSelectListener given to
 * setmOnPathMapSelectListener. Row taps are ignored. No comparators are supplied, and getImgResId
 * just defers to the base adapter.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject.adapter;

import android.app.Activity;

import com.welrarix.table.adapter.BaseTableDataAdapter;
import com.chinamobile.gz.mobileom.statistics.po.TableData;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class LineTopIcListAdapter extends BaseTableDataAdapter<TableData> {
    private String[] headers;
    private Activity mContext;
    private List<TableData> mList;

    /**
     * Null until setmOnPathMapSelectListener runs, and cell taps made while it is null are
     * silently dropped.
     */
    private OnItemSelectListener mOnPathMapSelectListener;
    public void setmOnPathMapSelectListener(OnItemSelectListener mOnPathMapSelectListener) {
        this.mOnPathMapSelectListener = mOnPathMapSelectListener;
    }

    public LineTopIcListAdapter(Activity context, String[] headers, List<TableData> mList) {
        super(context, headers, mList);
        this.mContext =context;
        this.headers = headers;
        this.mList = mList;
    }

    @Override
    protected List<String> convertRowModel(TableData tableData) {
        // Cells are the TableData's strings as they stand.
        return tableData.getDataList();
    }


    @Override
    public int getImgResId(int row, int column) {
        return super.getImgResId(row, column);
    }

    @Override
    public void onItemClickListener(int i) {

    }

    @Override
    public void onCellClickListener(int row, int column) {
        if(mOnPathMapSelectListener!=null){
            mOnPathMapSelectListener.onItemSelect(row,column);
        }
    }

    @Override
    public Map<Integer, Comparator<TableData>> addComparator() {
        // A null map means no column is given a comparator.
        return null;
    }
    public interface OnItemSelectListener{
        public void onItemSelect(int row,int column);
    }
}
