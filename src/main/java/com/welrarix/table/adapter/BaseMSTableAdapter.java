package com.welrarix.table.adapter;

import android.app.Activity;
import android.view.View;

import com.welrarix.table.po.RowModel;

import java.util.List;
import java.util.Map;

/**
 * Adapter of a table whose columns are split into a fixed and a scrollable group, with main
 * headers over the scrollable columns and optional sub-headers under them.
 */
public interface BaseMSTableAdapter<T> extends TableDataAdapter {

    /** Key of the main headers over the scrollable columns in getColHeaders(). */
    int MULTIPLEHEADER_MAIN = 2;

    Activity getMContext();

    /** Header texts by group: FIXED_COLUMN, SCROLLABLE_COLUMN and MULTIPLEHEADER_MAIN. */
    Map<Integer, String[]> getColHeaders();

    Map<String, List<String>> getViceColHeaders();

    int getTotalRows();

    List<T> getData();

    /** The rows from startRow to endRow, both included, split into their column groups. */
    List<RowModel> getRows(int startRow, int endRow);

    View.OnClickListener getOnClickListener(int row);

    View.OnClickListener getCellOnClickListener(int row, int column);

    /** A drawable resource to show in the cell, or 0 for none. */
    int getImgResId(int row, int column);

    /** A view to show in place of the cell text, or null for the text. */
    View addCellView(int row, int column);

    void onItemClickListener(int row);

    void onCellClickListener(int row, int column);
}
