package com.welrarix.table.adapter;

import android.app.Activity;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Data of a FixedHeaderTableView: the column headers and a list of items, each turned into its
 * row of cell texts by convertRowModel. Sorting reorders the given list itself, so row indexes
 * reported to onItemClickListener / onCellClickListener always index that list.
 */
public abstract class BaseTableDataAdapter<T> {

    private final Activity mContext;
    private String[] headers;
    private final List<T> mList;

    public BaseTableDataAdapter(Activity context, String[] headers, List<T> list) {
        this.mContext = context;
        this.headers = headers;
        this.mList = list;
    }

    /** The cell texts of one item, in header order. */
    protected abstract List<String> convertRowModel(T item);

    /** A row was tapped. */
    public abstract void onItemClickListener(int position);

    /** A cell was tapped. */
    public abstract void onCellClickListener(int row, int column);

    /**
     * Comparators for columns that do not sort by their text, keyed by column index; null or a
     * missing column sorts by the cell text (numbers by value).
     */
    public abstract Map<Integer, Comparator<T>> addComparator();

    /** A drawable resource shown at the left of the cell text, or 0 for none. */
    public int getImgResId(int row, int column) {
        return 0;
    }

    public Activity getContext() {
        return mContext;
    }

    public String[] getHeaders() {
        return headers;
    }

    protected void setHeaders(String[] headers) {
        this.headers = headers;
    }

    public List<T> getData() {
        return mList;
    }

    public int getColumnCount() {
        return headers == null ? 0 : headers.length;
    }

    public int getTotalRows() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * The rows from start (included) to end (excluded), each with exactly getColumnCount() cells
     * (missing cells are "").
     */
    public List<List<String>> getRows(int start, int end) {
        List<List<String>> rows = new ArrayList<List<String>>();
        end = Math.min(end, getTotalRows());
        for (int i = start; i < end; i++) {
            rows.add(cellsOf(mList.get(i)));
        }
        return rows;
    }

    private List<String> cellsOf(T item) {
        List<String> converted = item == null ? null : convertRowModel(item);
        List<String> cells = new ArrayList<String>();
        for (int c = 0; c < getColumnCount(); c++) {
            String value = converted != null && c < converted.size() ? converted.get(c) : null;
            cells.add(value == null ? "" : value);
        }
        return cells;
    }

    /**
     * Sorts the data list by a column, with the column's comparator from addComparator() or by
     * its cell text.
     */
    public void sortByColumn(final int column, boolean ascending) {
        if (mList == null) {
            return;
        }
        Map<Integer, Comparator<T>> comparators = addComparator();
        Comparator<T> comparator = comparators == null ? null : comparators.get(column);
        if (comparator == null) {
            comparator = new Comparator<T>() {
                @Override
                public int compare(T a, T b) {
                    return compareCells(cellsOf(a).get(column), cellsOf(b).get(column));
                }
            };
        }
        Collections.sort(mList, ascending ? comparator : Collections.reverseOrder(comparator));
    }

    static int compareCells(String a, String b) {
        Double x = toNumber(a);
        Double y = toNumber(b);
        if (x != null && y != null) {
            return Double.compare(x, y);
        }
        if (x != null) {
            return -1;
        }
        if (y != null) {
            return 1;
        }
        return Collator.getInstance(Locale.CHINA).compare(a, b);
    }

    private static Double toNumber(String text) {
        String t = text.trim().replace(",", "");
        if (t.endsWith("%")) {
            t = t.substring(0, t.length() - 1);
        }
        if (t.length() == 0) {
            return null;
        }
        try {
            return Double.valueOf(t);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
